/*
 * A source that pushes its items to an ItemObserver passed to subscribe.
 */
package app.reactive;

public interface Source<T> {
    void subscribe(ItemObserver<? super T> observer);
}
