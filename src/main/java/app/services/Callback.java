/*
 * Single-method callback; ServiceLocator.provide hands it the instance it just stored.
 */
package app.services;

public interface Callback<T> {
    void onReady(T t);
}
