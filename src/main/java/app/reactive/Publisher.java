/*
 * Declares a source whose subscribe accepts a Subscriber of T or any supertype.
 */
package app.reactive;

public interface Publisher<T> {

    void subscribe(Subscriber<? super T> subscriber);
}
