/*
 * Callback handed one AppProcessInfo at a time as processes are found.
 */
package app.callback2;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

public interface ProcessListener {
    void onProcess(AppProcessInfo appInfo);
}
