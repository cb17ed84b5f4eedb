/*
 * Static copies of R.id values for the album grid cells, the category list, the preview pages and
 * their bars, under short field names. The pa_-prefixed ids come first. After them come ids whose
 * field name equals the resource name.
 */
package app.attr;

import com.fennevik.R;

/** Views of the album grid and preview items (values = R.id). */
public final class SelectorViewIds {
    /**
     * The private constructor keeps this holder of constants from being instantiated outside the
     * class.
     */
    private SelectorViewIds() {
    }

    /**
     * thumbnail through mask map the pa_ ids of one grid cell: the thumbnail, the check, the
     * select container, the selection number, the video icon, the duration and a mask.
     */
    public static final int thumbnail = R.id.pa_thumbnail;
    public static final int check = R.id.pa_check;
    public static final int selectContainer = R.id.pa_select_container;
    public static final int number = R.id.pa_number;
    public static final int videoIcon = R.id.pa_video_icon;
    public static final int duration = R.id.pa_duration;
    public static final int mask = R.id.pa_mask;
    /**
     * previewArea through previewLargeImage map the pa_preview_ ids. Each kind of preview item
     * (video, photo, long image, thumbnail, large image) has its own id.
     */
    public static final int previewArea = R.id.pa_preview_area;
    public static final int previewVideo = R.id.pa_preview_video;
    public static final int previewPhoto = R.id.pa_preview_photo;
    public static final int previewLongImage = R.id.pa_preview_long_image;
    public static final int previewThumbnail = R.id.pa_preview_thumbnail;
    public static final int previewImage = R.id.pa_preview_image;
    public static final int previewLargeImage = R.id.pa_preview_large_image;
    /**
     * getListener is an R.id value like the others, not a method. The field simply keeps the
     * resource's name.
     */
    public static final int getListener = R.id.getListener;
    /**
     * From here to the end, each field name matches its R.id name exactly.
     */
    public static final int titleText = R.id.titleText;
    public static final int categoryList = R.id.categoryList;
    public static final int categoryHeader = R.id.categoryHeader;
    public static final int categoryArrow = R.id.categoryArrow;
    public static final int categoryTitle = R.id.categoryTitle;
    public static final int categoryLoading = R.id.categoryLoading;
    public static final int titleBar = R.id.titleBar;
    public static final int emptyView = R.id.emptyView;
    public static final int albumContainer = R.id.albumContainer;
    public static final int confirmText = R.id.confirmText;
    public static final int durationText = R.id.durationText;
    public static final int emptyText = R.id.emptyText;
    public static final int dropdownArrow = R.id.dropdownArrow;
    /**
     * previewPager and pager below are two different ids, so code must pick the one its layout
     * declares.
     */
    public static final int previewPager = R.id.previewPager;
    public static final int photoGrid = R.id.photoGrid;
    /**
     * contentLayout and previewContentLayout are separate ids, one for the grid screen's content
     * and one for the preview's.
     */
    public static final int contentLayout = R.id.contentLayout;
    public static final int countText = R.id.countText;
    public static final int previewText = R.id.previewText;
    public static final int albumList = R.id.albumList;
    public static final int cancelText = R.id.cancelText;
    public static final int closeContainer = R.id.closeContainer;
    public static final int bottomContainer = R.id.bottomContainer;
    public static final int previewContentLayout = R.id.previewContentLayout;
    public static final int backImage = R.id.backImage;
    public static final int previewTitleText = R.id.previewTitleText;
    /**
     * pager is distinct from previewPager above.
     */
    public static final int pager = R.id.pager;
    public static final int originalText = R.id.originalText;
    public static final int sendText = R.id.sendText;
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int leftIcon = R.id.leftIcon;
    public static final int rightIcon = R.id.rightIcon;
    public static final int centerLayout = R.id.centerLayout;
    public static final int actionText = R.id.actionText;
}
