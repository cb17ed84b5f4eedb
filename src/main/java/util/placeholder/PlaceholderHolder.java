/*
 * Declares a final class with no fields or methods, which also cannot be subclassed.
 */
package util.placeholder;

public final class PlaceholderHolder {

}
