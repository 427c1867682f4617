/*
 * Callbacks for a subscription that reports only its start and an error.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

public interface ErrorObserver<T> {
    void onSubscribe(Disposable disposable);
    void onError(Throwable throwable);
}
