/*
 * Two more int constants with no logic, read by name elsewhere.
 */
package app.resourceids;

public final class ResIdsBlock2 {
    public static final int iconResPrimary = 2131234314;
    public static final int iconResSecondary = 2131234313;
}
