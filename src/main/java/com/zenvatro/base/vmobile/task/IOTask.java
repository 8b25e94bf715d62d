/*
 * Single-method task that RxJava2.execute runs on Schedulers.io(), ignoring its completion.
 */
package com.zenvatro.base.vmobile.task;

/**
 * Work that runs on an IO thread only.
 */
public interface IOTask {
    void doInIOThread();
}
