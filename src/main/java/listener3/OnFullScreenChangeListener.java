/*
 * Declares an empty interface, which adds no required methods to implementers.
 */
package listener3;

public interface OnFullScreenChangeListener {

}
