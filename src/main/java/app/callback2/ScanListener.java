/*
 * Scan callback with percent and byte progress, then results with their root path.
 */
package app.callback2;

import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

public interface ScanListener {
    void onScanFinished();

    void onProgress(long percent, long totalByte);

    void onFinish(List<AppProcessInfo> processInfos, String rootPath);

}
