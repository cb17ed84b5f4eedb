/*
 * Declares an interface with no members that adds no methods to implementers.
 */
package listener3;

public interface OnVideoViewOrientationListener {

}
