/*
 * Three int constants with no logic; their values are not ordered by field.
 */
package app.resourceids;

public final class ResIdsBlock4 {
    public static final int iconResPrimary = 2131494299;
    public static final int iconResSecondary = 2131493390;
    public static final int iconResTertiary = 2131494300;
}
