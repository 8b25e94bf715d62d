/*
 * Provides three execute overloads: a Task runs preIO on io and then updateUI on main, an IOTask
 * runs on io only, and a UITask runs on the main thread. Each returns its Disposable; disposing it
 * before completion drops the steps that have not run yet.
 */
package com.zenvatro.base.vmobile.task;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs tasks with RxJava 2: background work on Schedulers.io(), results on the main thread.
 * Errors are printed and dropped.
 */
public class RxJava2 {

    public static <T> Disposable execute(final Task<T> task) {
        // RxJava 2 streams may not carry null, so the result travels in a one-element array.
        return Observable.fromCallable(() -> new Object[]{task.preIO()})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(holder -> {
                    // An exception thrown from updateUI goes to the error consumer and is printed,
                    // just like a preIO failure.
                    @SuppressWarnings("unchecked") T result = (T) holder[0];
                    task.updateUI(result);
                }, Throwable::printStackTrace);
    }

    public static Disposable execute(final IOTask task) {
        return Completable.fromAction(task::doInIOThread)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, Throwable::printStackTrace);
    }

    public static Disposable execute(final UITask task) {
        // Even when called from the main thread, the action is posted to the main looper, so it
        // runs later and not inline.
        return Completable.fromAction(task::doInUIThread)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, Throwable::printStackTrace);
    }
}
