/*
 * Callbacks for a subscription that receives the subscription handle, items, an error and
 * completion.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

public interface ItemObserver<T> {
    void onSubscribe(Disposable disposable);
    void onNext(T t);
    void onError(Throwable throwable);
    void onComplete();
}
