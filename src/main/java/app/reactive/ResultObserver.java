/*
 * Callbacks for a subscription that reports its start, then completion or an error.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

public interface ResultObserver<T> {
    void onSubscribe(Disposable disposable);
    void onComplete();
    void onError(Throwable throwable);
}
