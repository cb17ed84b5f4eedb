/*
 * Exposes dimension resource identifiers: one is set in a static initializer, and three are copied
 * by name from the generated resource class.
 */
package app.resources;

public final class DimenIds {
    public static final int dimenOne;

    static {
        dimenOne = 2130903055;
    }

    public static final int uikit_placeholder_min_width = com.fennevik.R.dimen.uikit_placeholder_min_width;

    public static final int uikit_placeholder_min_height = com.fennevik.R.dimen.uikit_placeholder_min_height;

    public static final int uikit_placeholder_min_height_with_button = com.fennevik.R.dimen.uikit_placeholder_min_height_with_button;
}
