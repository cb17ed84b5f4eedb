/*
 * Holds two fixed integer color resource ids.
 */
package resources3;

public final class ColorIds {
    public static final int colorPrimary = 2131100318;

    public static final int colorAccent = 2131100193;
}
