package app.reactive;

import disposable.Disposable;

/**
 * Observes only the subscription handle and a failure.
 */
public interface ErrorObserver<T> {
    void onSubscribe(Disposable disposable);
    void onError(Throwable throwable);
}
