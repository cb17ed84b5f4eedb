/*
 * Empty final class with no fields, constructors or methods of its own.
 */
package app.reserved;

public final class PlaceholderHolder {
}
