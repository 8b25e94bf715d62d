package pribeno.solution.com.superspeed.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The answer of one config-server call, delivered on the main thread: onResponse with the parsed
 * body, or onFailure when the call fails. addDisposableManager receives the call's Disposable.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    protected abstract void onResponse(T response);

    protected abstract void onFailure();

    protected abstract void addDisposableManager(Disposable disposable);

    @Override
    public void onSubscribe(Disposable d) {
        addDisposableManager(d);
    }

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    @Override
    public void onError(Throwable e) {
        System.out.println("BaseObserver onFailure: " + e);
        onFailure();
    }

    @Override
    public void onComplete() {
    }
}
