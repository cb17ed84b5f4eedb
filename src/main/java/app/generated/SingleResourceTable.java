package app.generated;

/**
 * A single compile-time constant, named after its own value.
 */
public final class SingleResourceTable {
    public static final int resourceId2131165281 = 2131165281;
    // CircleProgressBar's arc width, by name
    public static final int Float_strokeWidth = com.fennevik.R.dimen.strokeWidth;
}
