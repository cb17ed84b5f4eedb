/*
 * Resolver tried by ServiceLocator.get after factories; resolve returns null for every class.
 */
package app.services;

public class ServiceFallback {
    public static <T> T resolve(Class<T> cls) {
        return null;
    }
}
