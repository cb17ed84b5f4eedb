/*
 * Holds two fixed integer drawable resource ids.
 */
package permission;

public final class DrawableIds {

    public static final int iconWarning = 2131494045;

    public static final int iconInfo = 2131494044;
}
