/*
 * Copies the MoreCommonItem and MoreCommonSwitchItem styleable entries out of R. Each int[] is the
 * attribute set handed to obtainStyledAttributes, and each int beside it is an index into that
 * array.
 */
package resources;

import com.fennevik.R;

/** The styleables of the member list items (values from R). */
public final class Styleable {
    private Styleable() {
    }

    /**
     * The field holds the same array object as R.styleable, not a copy, so writing into it changes
     * R's array too.
     */
    public static final int[] MoreCommonItem = R.styleable.MoreCommonItem;
    public static final int MoreCommonItem_title = R.styleable.MoreCommonItem_title;
    public static final int MoreCommonItem_desc = R.styleable.MoreCommonItem_desc;
    public static final int MoreCommonItem_badge = R.styleable.MoreCommonItem_badge;
    public static final int MoreCommonItem_icon = R.styleable.MoreCommonItem_icon;
    public static final int MoreCommonItem_divider = R.styleable.MoreCommonItem_divider;

    public static final int[] MoreCommonSwitchItem = R.styleable.MoreCommonSwitchItem;
    public static final int MoreCommonSwitchItem_title = R.styleable.MoreCommonSwitchItem_title;
    public static final int MoreCommonSwitchItem_desc = R.styleable.MoreCommonSwitchItem_desc;
    public static final int MoreCommonSwitchItem_checked = R.styleable.MoreCommonSwitchItem_checked;
    public static final int MoreCommonSwitchItem_divider = R.styleable.MoreCommonSwitchItem_divider;
}
