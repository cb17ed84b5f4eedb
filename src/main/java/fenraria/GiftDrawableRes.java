/*
 * Collects the drawable ids the gift module uses as static final fields of this class. Each field
 * holds the value of one R.drawable entry, so gift code can reach them through this one class.
 * Most field names are camelCase forms of the resource names.
 */
package fenraria;

import com.fennevik.R;

/** Drawable ids the gift module reads (values from R). */
public final class GiftDrawableRes {
    /**
     * The private constructor keeps the class from being created; it only carries constants.
     */
    private GiftDrawableRes() {
    }

    public static final int bannerPlaceholder = R.drawable.banner_placeholder;
    public static final int bannerPointNormal = R.drawable.banner_point_normal;
    public static final int bannerPointSelected = R.drawable.banner_point_selected;
    public static final int blankItemBg = R.drawable.blank_item_bg;
    public static final int blindBoxBackground = R.drawable.blind_box_background;
    public static final int blindBoxBg = R.drawable.blind_box_bg;
    public static final int cornerIconRes1 = R.drawable.corner_icon_res1;
    public static final int cornerIconRes2 = R.drawable.corner_icon_res2;
    public static final int cornerIconRes3 = R.drawable.corner_icon_res3;
    public static final int cornerIconRes4 = R.drawable.corner_icon_res4;
    /**
     * The corner icon fields run 1 to 4, then 6 and 7, each pointing at the drawable with the same
     * number.
     */
    public static final int cornerIconRes6 = R.drawable.corner_icon_res6;
    public static final int cornerIconRes7 = R.drawable.corner_icon_res7;
    public static final int cpBannerBg = R.drawable.cp_banner_bg;
    public static final int cpOnlyBg = R.drawable.cp_only_bg;
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int giftIconPlaceholder = R.drawable.gift_icon_placeholder;
    public static final int giftItemBackground = R.drawable.gift_item_background;
    public static final int giftPlaceholder = R.drawable.gift_placeholder;
    /**
     * These two fields keep the resource's own snake_case names instead of camelCase.
     */
    public static final int gift_dialog_rose_counter = R.drawable.gift_dialog_rose_counter;
    public static final int gift_dialog_rose_hint = R.drawable.gift_dialog_rose_hint;
    public static final int intimateOnlyBg = R.drawable.intimate_only_bg;
    public static final int keepSakeIcon = R.drawable.keep_sake_icon;
    public static final int keepsakeOwnedBg = R.drawable.keepsake_owned_bg;
    public static final int luckyBlindBoxBg = R.drawable.lucky_blind_box_bg;
    public static final int normalBannerBg = R.drawable.normal_banner_bg;
    public static final int placeholder = R.drawable.placeholder;
}
