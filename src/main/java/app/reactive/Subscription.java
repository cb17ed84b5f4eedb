/*
 * Declares the two calls a subscriber can make back: request(long) and cancel().
 */
package app.reactive;

public interface Subscription {

    void request(long n);

    void cancel();
}
