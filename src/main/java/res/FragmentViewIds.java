/*
 * Exposes the gift module's view ids from the app's R class as static constants, so views in its
 * layouts can be found by name. Every field copies the R.id of the same name, so a field name is
 * also its resource name; the class holds no state and is never instantiated.
 */
package res;

import com.fennevik.R;

/** Id ids the gift module reads (values from R). */
public final class FragmentViewIds {
    /**
     * Private, so the class cannot be instantiated; only its static fields are read.
     */
    private FragmentViewIds() {
    }

    public static final int actionButton = R.id.actionButton;
    public static final int bottomFrameLayout = R.id.bottomFrameLayout;
    public static final int contentLayout = R.id.contentLayout;
    public static final int contentLinearLayout = R.id.contentLinearLayout;
    /**
     * effectLayout1 to effectLayout3 are three separate ids with no array over them, so code
     * choosing one by index has to map the numbers itself.
     */
    public static final int effectLayout1 = R.id.effectLayout1;
    public static final int effectLayout2 = R.id.effectLayout2;
    public static final int effectLayout3 = R.id.effectLayout3;
    public static final int emptyTextView = R.id.emptyTextView;
    public static final int frameLayout = R.id.frameLayout;
    public static final int giftEffectContainer = R.id.giftEffectContainer;
    public static final int giftPanelContainer = R.id.giftPanelContainer;
    public static final int guardListView = R.id.guardListView;
    public static final int iconView = R.id.iconView;
    /**
     * imageView1 to imageView4 and textView1 to textView3 follow the same numbering with no array,
     * so a loop over them needs its own list.
     */
    public static final int imageView1 = R.id.imageView1;
    public static final int imageView2 = R.id.imageView2;
    public static final int imageView3 = R.id.imageView3;
    public static final int imageView4 = R.id.imageView4;
    public static final int inputEditText = R.id.inputEditText;
    /**
     * The iv_ and tv_ fields keep snake_case because they mirror their resource ids exactly;
     * renaming a field does not rename the id in the layout.
     */
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int iv_badge = R.id.iv_badge;
    public static final int iv_more = R.id.iv_more;
    public static final int iv_mystery = R.id.iv_mystery;
    public static final int iv_rank = R.id.iv_rank;
    public static final int iv_top_frame = R.id.iv_top_frame;
    public static final int ll_info = R.id.ll_info;
    public static final int middleFrameLayout = R.id.middleFrameLayout;
    public static final int nameView = R.id.nameView;
    public static final int numView = R.id.numView;
    public static final int refreshLayout = R.id.refreshLayout;
    /**
     * settingImage, settingLayout, settingText and settingView run to different counts (3, 4, 6
     * and 2), so their numbers do not line up one to one.
     */
    public static final int settingImage1 = R.id.settingImage1;
    public static final int settingImage2 = R.id.settingImage2;
    public static final int settingImage3 = R.id.settingImage3;
    public static final int settingLayout1 = R.id.settingLayout1;
    public static final int settingLayout2 = R.id.settingLayout2;
    public static final int settingLayout3 = R.id.settingLayout3;
    public static final int settingLayout4 = R.id.settingLayout4;
    public static final int settingText1 = R.id.settingText1;
    public static final int settingText2 = R.id.settingText2;
    public static final int settingText3 = R.id.settingText3;
    public static final int settingText4 = R.id.settingText4;
    public static final int settingText5 = R.id.settingText5;
    public static final int settingText6 = R.id.settingText6;
    public static final int settingView1 = R.id.settingView1;
    public static final int settingView2 = R.id.settingView2;
    public static final int subtitleTextView = R.id.subtitleTextView;
    public static final int svgaView = R.id.svgaView;
    public static final int textView1 = R.id.textView1;
    public static final int textView2 = R.id.textView2;
    public static final int textView3 = R.id.textView3;
    public static final int titleTextView = R.id.titleTextView;
    public static final int topFrameLayout = R.id.topFrameLayout;
    public static final int tv_nickname = R.id.tv_nickname;
    public static final int tv_rank = R.id.tv_rank;
    public static final int tv_top_value = R.id.tv_top_value;
    public static final int tv_value = R.id.tv_value;
    public static final int videoView = R.id.videoView;
    /**
     * wallRefreshLayout is a different id from refreshLayout above, so a screen holding both has
     * to use the matching one.
     */
    public static final int wallLayout = R.id.wallLayout;
    public static final int wallRecyclerView = R.id.wallRecyclerView;
    public static final int wallRefreshLayout = R.id.wallRefreshLayout;
}
