/*
 * Holds one drawable resource identifier, assigned once during class initialization.
 */
package app.resources;

public final class DrawableIds {
    public static final int drawableOne;

    static {
        drawableOne = 2131165364;
    }
}
