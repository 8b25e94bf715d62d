/*
 * RxJava2.execute calls preIO first; updateUI runs only if preIO returned without throwing.
 */
package com.zenvatro.base.vmobile.task;

/**
 * Work in two steps for RxJava2.execute: preIO runs on an IO thread, updateUI gets its result
 * (possibly null) on the main thread.
 */
public interface Task<T> {
    T preIO();

    void updateUI(T result);
}
