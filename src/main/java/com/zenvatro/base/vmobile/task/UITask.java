/*
 * RxJava2.execute posts doInUIThread to the main thread and prints any exception it throws.
 */
package com.zenvatro.base.vmobile.task;

/**
 * Work posted to the main thread.
 */
public interface UITask {
    void doInUIThread();
}
