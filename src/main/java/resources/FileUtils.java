/*
 * Mixes two resource types in one holder. It has R.id view ids for age, avatar, name, time and
 * container views, plus list, loading, refresh and title-bar views. It also has R.drawable ids for
 * recharge items and the piggy record states. A field's R table decides its use: view ids go to
 * findViewById, drawables to setImageResource or setBackgroundResource. Crossing them finds no
 * view or throws Resources.NotFoundException.
 */
package resources;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class FileUtils {
    /**
     * Static holder only.
     */
    private FileUtils() {
    }

    public static final int ageText = R.id.ageText;
    public static final int avatarFrame = R.id.avatarFrame;
    public static final int avatarImage = R.id.avatarImage;
    /**
     * bottomDivider and topDivider share names, and so values, with resid.ViewIds.
     */
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int heightText = R.id.heightText;
    public static final int infoContainer = R.id.infoContainer;
    public static final int jobText = R.id.jobText;
    public static final int nameText = R.id.nameText;
    public static final int timeText = R.id.timeText;
    public static final int topDivider = R.id.topDivider;

    // Ids the bindings of the member screens read (values from R).
    public static final int linearContainer = R.id.linearContainer;
    public static final int loadingView = R.id.loadingView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int titleBar = R.id.titleBar;

    // Drawables of the recharge list items (values from R).
    public static final int payMethodChecked = R.drawable.pay_method_checked;
    public static final int payMethodUnchecked = R.drawable.pay_method_unchecked;
    /**
     * From here on every field is an R.drawable id. Backgrounds come in selected/normal pairs:
     * pay, roseItem and roseItemAlt.
     */
    public static final int selectedBackground = R.drawable.pay_selected_background;
    public static final int normalBackground = R.drawable.pay_normal_background;
    public static final int roseItemSelectedBackground = R.drawable.rose_item_selected_background;
    public static final int roseItemNormalBackground = R.drawable.rose_item_normal_background;
    public static final int roseItemAltSelectedBackground = R.drawable.rose_item_alt_selected_background;
    public static final int roseItemAltNormalBackground = R.drawable.rose_item_alt_normal_background;
    /**
     * Empty and error icons of the piggy record states.
     */
    public static final int emptyIcon = R.drawable.piggy_record_empty_icon;
    public static final int errorIcon = R.drawable.piggy_record_error_icon;
}
