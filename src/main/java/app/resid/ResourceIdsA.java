/*
 * Holds a single fixed int constant that callers read by name.
 */
package app.resid;

public final class ResourceIdsA {

  public static final int resId1 = 2131886681;
}
