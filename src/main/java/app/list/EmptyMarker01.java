/*
 * Declares an empty public interface, so implementers gain a type but no methods.
 */
package app.list;

public interface EmptyMarker01 {
}
