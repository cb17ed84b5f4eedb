/*
 * Holds two int constants with no logic; other code reads them by name.
 */
package app.resourceids;

public final class ResIdsBlock1 {
    public static final int iconResPrimary = 2131822700;
    public static final int iconResSecondary = 2131821473;
}
