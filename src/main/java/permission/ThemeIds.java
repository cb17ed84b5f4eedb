/*
 * Holds a single fixed integer theme resource id.
 */
package permission;

public final class ThemeIds {

    public static final int themeDialog = 2131886365;
}
