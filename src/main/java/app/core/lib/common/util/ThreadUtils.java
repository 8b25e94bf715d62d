/*
 * Returns at once without a handle, so callers can neither wait for the action nor cancel it. The
 * empty success callback means completion is not reported either.
 */
package app.core.lib.common.util;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs an action on an RxJava IO thread; errors are printed.
 */
public class ThreadUtils {

    public static void runInBackground(Action action) {
        Completable.fromAction(action)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, Throwable::printStackTrace);
    }
}
