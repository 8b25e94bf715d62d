package app.callback2;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * ProcessKillTask passes each process with its index in its list. It calls onFinish once the whole
 * pass ends.
 */
public interface ProcessKillListener {
    void onFinish();

    void onProcessKilled(AppProcessInfo appInfo, int index);
}
