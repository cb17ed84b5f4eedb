/*
 * Holds drawable ids: some are fixed integer literals, and the rest are read from the app's
 * generated R.drawable class.
 */
package resources3;

public final class IconIds {

    public static final int iconBack = 2131231349;

    public static final int iconForward = 2131230984;

    public static final int iconHome = 2131230983;

    public static final int iconMenu = 2131234589;

    public static final int iconSearch = 2131232600;

    public static final int iconClose = 2131231347;

    public static final int iconEdit = 2131231348;

    /**
     * These read R.drawable fields, so they follow whatever ids the resource build assigns. The
     * literal values above stay the same whatever the resource build does.
     */
    public static final int icon_edit = com.fennevik.R.drawable.icon_edit;
    public static final int icon_close = com.fennevik.R.drawable.icon_close;
    public static final int iconSelectedBg = com.fennevik.R.drawable.icon_selected_bg;
    public static final int iconNormalBg = com.fennevik.R.drawable.icon_normal_bg;
}
