package app.resources5;

import com.fennevik.R;

/**
 * Theme ids sit under type byte 0x06. For example, 2131100318 = 0x7F06029E, so these values never
 * coincide with the 0x7F09 ids in ResourceIds.
 */
public final class ThemeResourceIds {
    public static final int resId1 = 2131100318;
    public static final int resId2 = 2131099695;

    // Ids the member screens read (values from R).
    public static final int statusBarColor = R.color.statusBarColor;
}
