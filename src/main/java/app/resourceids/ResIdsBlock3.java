/*
 * Holds a single int constant with no logic, read by name elsewhere.
 */
package app.resourceids;

public final class ResIdsBlock3 {
    public static final int iconRes = 2131886681;
}
