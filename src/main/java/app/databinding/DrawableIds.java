package app.databinding;

/**
 * Drawable resource ID constants.
 */
public final class DrawableIds {

    /**
     * Values must match the generated drawable IDs; a mismatched number loads a different image.
     */
    public static final int drawableIcon = 2131232553;
    public static final int drawableBackground = 2131230986;

}
