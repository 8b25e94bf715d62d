/*
 * Callback receiving an elapsed time value and individual AppProcessInfo entries.
 */
package app.callback2;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

public interface ProcessTimeListener {
    void onProgress(long time);
    void onProcess(AppProcessInfo appInfo);
}
