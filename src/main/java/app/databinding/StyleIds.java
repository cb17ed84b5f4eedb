package app.databinding;

/**
 * Style resource ID constants.
 */
public final class StyleIds {

    /**
     * Values must match the generated style IDs for this build, or the wrong style is applied.
     */
    public static final int styleDefault = 2131822700;
    public static final int styleDialog = 2131821473;

}
