/*
 * Callback receiving a single time value as progress.
 */
package app.callback2;

public interface TimeListener {
    void onProgress(long time);
}
