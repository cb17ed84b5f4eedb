package app.core2;

/**
 * Compile-time constants, inlined into callers; edits require recompiling dependent code.
 */
public final class AppStrings { 
    public static final int styleDefault = 2131820909;
    public static final int styleAlt = 2131820908;
    public static final int styleLarge = 2131820910;
}
