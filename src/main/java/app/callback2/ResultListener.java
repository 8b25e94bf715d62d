/*
 * Callback for a categorized scan: start, progress as percent with a byte total, then the found
 * entries grouped into six lists plus a summary string.
 */
package app.callback2;

import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

public interface ResultListener {
    void onStart();

    void onProgress(long percent, long totalByte);

    void onFinish(List<AppProcessInfo> appCaches, List<AppProcessInfo> systemCaches,
                  List<AppProcessInfo> logFiles, List<AppProcessInfo> tempFiles,
                  List<AppProcessInfo> apkFiles,
                  List<AppProcessInfo> emptyDirs, String summary);


}
