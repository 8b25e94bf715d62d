/*
 * Callbacks for a cleaning run: start, progress by size, then finish.
 */
package app.callback2;

public  interface CleanProgressListener {
    void onStart();
    void onProgress(long size);
    void onFinish();
}
