/*
 * No-argument supplier; ServiceLocator.get runs each registered one once, then drops it.
 */
package app.services;

public interface Factory<T> {
    T create();
}
