/*
 * Exposes layout resource IDs as static final int constants, with no state or behaviour.
 */
package app.databinding;

/**
 * Layout resource ID constants.
 */
public final class ViewIds {

    /**
     * These are compile-time constants, so callers inline them, and changing one means recompiling
     * the code that uses it.
     */
    public static final int layoutMain = 2131493338;
    public static final int layoutDetail = 2131493107;
    public static final int layoutHeader = 2131492992;
    public static final int layoutFooter = 2131493541;
    public static final int layoutList = 2131493368;
    public static final int layoutDialog = 2131493284;
    public static final int layoutItem = 2131493285;

}
