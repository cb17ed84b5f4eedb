/*
 * Public static constants for drawable resource ids, each copied once from the generated R class
 * when the class is initialized, so screens can refer to the images by these names. The class has
 * no state and no behaviour beyond holding the ids.
 */
package member.route;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class ImageResources {
    /**
     * The private constructor keeps the class from being created. It exists only as a holder of
     * static ids.
     */
    private ImageResources() {
    }

    /**
     * These three read drawables without the member_info_ prefix. The fields after them read
     * member_info_ drawables.
     */
    public static final int emptyBlockedImage = R.drawable.empty_blocked_image;
    public static final int followButtonBackground = R.drawable.follow_button_background;
    public static final int netErrorImage = R.drawable.net_error_image;
    /**
     * EMPTY_ICON and GIFT_PLACEHOLDER use constant-style names while the other fields use camel
     * case. Both kinds are plain int ids.
     */
    public static final int EMPTY_ICON = R.drawable.member_info_empty_icon;
    public static final int GIFT_PLACEHOLDER = R.drawable.member_info_gift_placeholder;
    /**
     * The age icons, and the honor-star icons further down, come in female and male pairs.
     */
    public static final int ageFemaleIcon = R.drawable.member_info_age_female_icon;
    public static final int ageMaleIcon = R.drawable.member_info_age_male_icon;
    public static final int appliedIcon = R.drawable.member_info_applied_icon;
    public static final int applyIcon = R.drawable.member_info_apply_icon;
    public static final int bottomFrameBg = R.drawable.member_info_bottom_frame_bg;
    public static final int comeFrom = R.drawable.member_info_low_level_bg;
    public static final int followIcon = R.drawable.member_info_follow_icon;
    /**
     * The gift frame backgrounds come in a high and a low variant.
     */
    public static final int giftFrameHighBg = R.drawable.member_info_gift_frame_high_bg;
    public static final int giftFrameLowBg = R.drawable.member_info_gift_frame_low_bg;
    public static final int highLevelBg = R.drawable.member_info_high_level_bg;
    public static final int highLevelImage = R.drawable.member_info_high_level_image;
    public static final int lowLevelImage = R.drawable.member_info_low_level_image;
    public static final int honorStarFemaleIcon = R.drawable.member_info_honor_star_female_icon;
    public static final int honorStarMaleIcon = R.drawable.member_info_honor_star_male_icon;
    public static final int stateBackground = R.drawable.member_info_state_background;
    public static final int stateIcon = R.drawable.member_info_state_icon;
    /**
     * The VIP and wealth images each have a collapsed and an expanded drawable.
     */
    public static final int vipImageCollapsed = R.drawable.member_info_vip_image_collapsed;
    public static final int vipImageExpanded = R.drawable.member_info_vip_image_expanded;
    public static final int wealthImageCollapsed = R.drawable.member_info_wealth_image_collapsed;
    public static final int wealthImageExpanded = R.drawable.member_info_wealth_image_expanded;
}
