/*
 * Adapts an RxJava Observer to three hooks: the Disposable goes to addDisposableManager, the
 * single value goes to onResponse, and any error is printed and turned into onFailure.
 * responseType reads the subclass's generic type argument, so ApiService knows what to parse the
 * body into.
 */
package com.zenvatro.base.vmobile.data.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The answer of one backend call, delivered on the main thread: onResponse with the parsed body,
 * or onFailure when the call fails (no server, an error status, a body that does not parse).
 * addDisposableManager receives the call's Disposable first, so the caller can cancel it.
 */
public abstract class ApiCallback<T> implements Observer<T> {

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
    System.out.println("ApiCallback onFailure: " + e);
    onFailure();
  }

  @Override
  public void onComplete() {
  }

  /** The T a subclass names, e.g. IpInfo for new ApiCallback&lt;IpInfo&gt;() {...}. */
  Type responseType() {
    Map<TypeVariable<?>, Type> bound = new HashMap<>();
    // Walks from the concrete class up to ApiCallback and records what each superclass's type
    // variables are bound to, so a binding found lower resolves a variable used higher up.
    // Example: with C extends B<String> and B<X> extends ApiCallback<X>, the walk first records X
    // as String, then T as String.
    for (Class<?> c = getClass(); c != ApiCallback.class; c = c.getSuperclass()) {
      if (c.getGenericSuperclass() instanceof ParameterizedType) {
        Type[] args = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments();
        TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
        for (int i = 0; i < vars.length; i++) {
          bound.put(vars[i], bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
        }
      }
    }
    Type type = bound.get(ApiCallback.class.getTypeParameters()[0]);
    // Falls back to Object when T is still unbound, as for a raw subclass or a subclass that is
    // itself generic.
    return type == null || type instanceof TypeVariable ? Object.class : type;
  }
}
