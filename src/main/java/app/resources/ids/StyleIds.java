/*
 * Names style resource ids as int constants. Eight are literal numbers fixed in source, and the
 * rest copy fields of the generated R style class.
 */
package app.resources.ids;

import com.fennevik.R;

/**
 * 样式 ID
 */
public final class StyleIds {

    /**
     * Literal style ids are compile-time constants that get inlined into readers. Several names
     * here, such as videoManagerKey and isSelectMoment, are also declared in DrawableIds with
     * other values.
     */
    public static final int videoManagerKey = 2131886935;

    public static final int styleId2 = 2131886681;

    public static final int styleId3 = 2131886675;

    public static final int FileUtils2 = 2131886937;

    public static final int isSelectMoment = 2131886938;

    public static final int comeFrom = 2131886936;

    public static final int createItemView = 2131886933;

    public static final int context = 2131886934;

    public static final int dialogAnimation = com.fennevik.R.style.dialogAnimation;
    public static final int top_menu_dialog_anim = com.fennevik.R.style.top_menu_dialog_anim;

    public static final int topDialogAnimation = com.fennevik.R.style.topDialogAnimation;

    public static final int bottomDialogAnimation = com.fennevik.R.style.bottomDialogAnimation;

    public static final int dialogZoomAnim = com.fennevik.R.style.dialogZoomAnim;

    public static final int dialogLeftAnim = com.fennevik.R.style.dialogLeftAnim;

    public static final int dialogTopAnim = com.fennevik.R.style.dialogTopAnim;

    public static final int dialogRightAnim = com.fennevik.R.style.dialogRightAnim;

    public static final int dialogBottomAnim = com.fennevik.R.style.dialogBottomAnim;

    public static final int default_link_style = com.fennevik.R.style.default_link_style;

    // Ids the member screens read (values from R).
    public static final int baseDialog = R.style.baseDialog;
    public static final int dialogStyle = R.style.dialogStyle;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int fullScreenDialog = R.style.fullScreenDialog;

    /**
     * bottom_dialog_anim and bottomDialogAnimation read two separate R style fields. Their values
     * are not interchangeable just because the names are alike.
     */
    public static final int bottom_dialog_anim = com.fennevik.R.style.bottom_dialog_anim;
}
