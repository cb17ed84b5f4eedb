package app.databinding;

/**
 * Color resource ID constants.
 */
public final class ColorIds {

    /**
     * Values must stay in step with the generated color IDs; a stale number resolves to the wrong
     * color.
     */
    public static final int colorPrimary = 2131100183;
    public static final int colorAccent = 2131100179;

}
