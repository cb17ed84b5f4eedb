/*
 * Re-exports R.id values under Java field names, so the uikit views and dialogs look up their
 * child views through one class. Most fields keep the id's own name, but the media crop and
 * preview block near the end gives snake_case ids camelCase names. A few ids appear under two
 * fields, and because each field only reads an R value, such aliases always hold the same int.
 */
package app.resources.ids;

import com.fennevik.R;

/**
 * View ids (R.id) of the uikit views and dialogs.
 */
public final class ViewIds {

    /**
     * Pairs that differ only in naming style, such as cancel_button and cancelButton or
     * confirm_button and confirmButton, are separate R.id entries with different values. A layout
     * that declares one is not found through the other.
     */
    public static final int cancel_button = R.id.cancel_button;
    public static final int checkBox = R.id.checkBox;
    public static final int confirm_button = R.id.confirm_button;
    public static final int dialogImage = R.id.dialogImage;
    /**
     * The ordinal text ids are independent entries whose values the resource compiler assigns, so
     * neither their order here nor the ordinal in a name says anything about how the values
     * compare.
     */
    public static final int eighthText = R.id.eighthText;
    public static final int eleventhText = R.id.eleventhText;
    public static final int extra_button = R.id.extra_button;
    public static final int fifthText = R.id.fifthText;
    public static final int firstLayout = R.id.firstLayout;
    public static final int fourthText = R.id.fourthText;
    public static final int header_text = R.id.header_text;
    public static final int hint_title_text = R.id.hint_title_text;
    /**
     * findViewById returns null for any of these ids when the inflated layout has no view carrying
     * it, so a caller must either check the result or know the layout declares the id.
     */
    public static final int icon = R.id.icon;
    public static final int message_text = R.id.message_text;
    public static final int ninthText = R.id.ninthText;
    public static final int secondLayout = R.id.secondLayout;
    public static final int secondText = R.id.secondText;
    public static final int seventhText = R.id.seventhText;
    public static final int sixthText = R.id.sixthText;
    public static final int svga_image_view = R.id.svga_image_view;
    public static final int tag = R.id.tag;
    public static final int tenthText = R.id.tenthText;
    public static final int thirdLayout = R.id.thirdLayout;
    public static final int thirdText = R.id.thirdText;
    /**
     * fragmentContainer names R by its full package, which is the same class as the imported R, so
     * its value equals R.id.fragmentContainer used anywhere else.
     */
    public static final int fragmentContainer = com.fennevik.R.id.fragmentContainer;

    /**
     * tabName, tabDot and tabIcon are distinct from tabLabelView, tabBadgeView and tabIconView
     * further down; each set matches only layouts that declare those exact ids.
     */
    public static final int tabName = R.id.tabName;

    public static final int tabDot = R.id.tabDot;

    public static final int tabIcon = R.id.tabIcon;

    /**
     * The avatar ids are separate from the plain firstImage and secondImage below, so code reading
     * an avatar frame must use the avatar-prefixed fields.
     */
    public static final int avatarFrameLayout = R.id.avatarFrameLayout;

    public static final int avatarFirstImage = R.id.avatarFirstImage;

    public static final int avatarSecondImage = R.id.avatarSecondImage;

    public static final int avatarSvga = R.id.avatarSvga;

    public static final int frameSvga = R.id.frameSvga;

    public static final int nameText = R.id.nameText;

    public static final int overlayView = R.id.overlayView;

    public static final int waveView = R.id.waveView;

    /**
     * parentId and guardAnchorId, like bindHeaderVisibility, isSelectMomentMode, setPendingDelete
     * and trackMomentSensor below, are ordinary R.id values; the class attaches no behaviour to
     * them beyond the int.
     */
    public static final int parentId = R.id.parentId;

    public static final int guardAnchorId = R.id.guardAnchorId;

    public static final int actionButton = R.id.actionButton;

    public static final int actionTextView = R.id.actionTextView;

    public static final int arrowView = R.id.arrowView;

    public static final int backButton = R.id.backButton;

    public static final int back_image = R.id.back_image;

    public static final int badgeText = R.id.badgeText;

    public static final int barrier = R.id.barrier;

    public static final int bindHeaderVisibility = R.id.bindHeaderVisibility;

    public static final int body_layout = R.id.body_layout;

    public static final int bottomDivider = R.id.bottomDivider;

    public static final int bottomGuideline = R.id.bottomGuideline;

    public static final int bubbleArrowView = R.id.bubbleArrowView;

    public static final int bubbleMessageView = R.id.bubbleMessageView;

    public static final int button = R.id.button;

    public static final int buttonAccentView = R.id.buttonAccentView;

    public static final int buttonIconView = R.id.buttonIconView;

    public static final int buttonLabelView = R.id.buttonLabelView;

    public static final int cancelButton = R.id.cancelButton;

    public static final int closeButton = R.id.closeButton;

    public static final int confirmButton = R.id.confirmButton;

    public static final int containerLayout = R.id.containerLayout;

    public static final int contentLayout = R.id.contentLayout;

    public static final int contentText = R.id.contentText;

    public static final int countdownView = R.id.countdownView;

    public static final int counterText = R.id.counterText;

    public static final int coverImage = R.id.coverImage;

    public static final int divider = R.id.divider;

    public static final int divider2 = R.id.divider2;

    public static final int emojiText = R.id.emojiText;

    public static final int firstImage = R.id.firstImage;

    public static final int firstText = R.id.firstText;

    public static final int footer_layout = R.id.footer_layout;

    public static final int frameLayout = R.id.frameLayout;

    public static final int header_layout = R.id.header_layout;

    public static final int hintText = R.id.hintText;

    public static final int iconImage = R.id.iconImage;

    public static final int imageTextIconView = R.id.imageTextIconView;

    public static final int imageTextLabelView = R.id.imageTextLabelView;

    public static final int imageView = R.id.imageView;

    public static final int inputField = R.id.inputField;

    public static final int isSelectMomentMode = R.id.isSelectMomentMode;

    public static final int item_layout1 = R.id.item_layout1;

    public static final int item_layout2 = R.id.item_layout2;

    public static final int item_layout3 = R.id.item_layout3;

    public static final int label = R.id.label;

    public static final int leftActions = R.id.leftActions;

    public static final int leftContainer = R.id.leftContainer;

    public static final int linearLayout = R.id.linearLayout;

    public static final int liveVideoSvgaView = R.id.liveVideoSvgaView;

    public static final int loadingBarrier = R.id.loadingBarrier;

    public static final int loadingContentGroup = R.id.loadingContentGroup;

    public static final int loadingImageView = R.id.loadingImageView;

    public static final int loadingOverlayView = R.id.loadingOverlayView;

    public static final int loadingSvgaView = R.id.loadingSvgaView;

    public static final int loadingTextView = R.id.loadingTextView;

    /**
     * loadingView and loading_view below are two different ids, as are recyclerView and
     * recycler_view. Picking the wrong spelling yields a null lookup rather than a compile error.
     */
    public static final int loadingView = R.id.loadingView;

    public static final int loading_view = R.id.loading_view;

    public static final int menuButton = R.id.menuButton;

    public static final int menuContainer = R.id.menuContainer;

    public static final int menu_layout = R.id.menu_layout;

    public static final int moreTextView = R.id.moreTextView;

    public static final int pager = R.id.pager;

    public static final int placeholderActionButton = R.id.placeholderActionButton;

    public static final int placeholderArrowImage = R.id.placeholderArrowImage;

    public static final int placeholderDescriptionView = R.id.placeholderDescriptionView;

    public static final int placeholderPrimaryImage = R.id.placeholderPrimaryImage;

    public static final int placeholderSecondaryImage = R.id.placeholderSecondaryImage;

    public static final int placeholderTitleView = R.id.placeholderTitleView;

    public static final int posterImage = R.id.posterImage;

    public static final int recyclerView = R.id.recyclerView;

    public static final int recycler_view = R.id.recycler_view;

    public static final int rightActions = R.id.rightActions;

    public static final int rightTextView = R.id.rightTextView;

    public static final int secondImage = R.id.secondImage;

    public static final int setPendingDelete = R.id.setPendingDelete;

    public static final int shareButton = R.id.shareButton;

    public static final int spacer = R.id.spacer;

    public static final int spineFirstText = R.id.spineFirstText;

    public static final int spineSecondText = R.id.spineSecondText;

    public static final int spineView = R.id.spineView;

    /**
     * subtitleText, subtitleView and subtitle_text are three distinct ids, as are titleText,
     * titleView and title_text further on.
     */
    public static final int subtitleText = R.id.subtitleText;

    public static final int subtitleView = R.id.subtitleView;

    public static final int subtitle_text = R.id.subtitle_text;

    public static final int svgImage = R.id.svgImage;

    public static final int svgaImage = R.id.svgaImage;

    public static final int tabAnimationView = R.id.tabAnimationView;

    public static final int tabBadgeView = R.id.tabBadgeView;

    public static final int tabFirstBarrier = R.id.tabFirstBarrier;

    public static final int tabIconView = R.id.tabIconView;

    public static final int tabLabelView = R.id.tabLabelView;

    public static final int tabLayout = R.id.tabLayout;

    public static final int tabSecondBarrier = R.id.tabSecondBarrier;

    public static final int tabSpacer = R.id.tabSpacer;

    public static final int tabThirdBarrier = R.id.tabThirdBarrier;

    public static final int tab_layout = R.id.tab_layout;

    public static final int text = R.id.text;

    public static final int text1 = R.id.text1;

    public static final int text2 = R.id.text2;

    public static final int text3 = R.id.text3;

    public static final int text4 = R.id.text4;

    public static final int text5 = R.id.text5;

    public static final int text6 = R.id.text6;

    public static final int text7 = R.id.text7;

    public static final int text8 = R.id.text8;

    public static final int textView = R.id.textView;

    public static final int thirdImage = R.id.thirdImage;

    public static final int titleSvgImage = R.id.titleSvgImage;

    public static final int titleText = R.id.titleText;

    public static final int titleView = R.id.titleView;

    public static final int title_text = R.id.title_text;

    public static final int toolbar_layout = R.id.toolbar_layout;

    public static final int topDivider = R.id.topDivider;

    public static final int trackMomentSensor = R.id.trackMomentSensor;

    public static final int videoView = R.id.videoView;

    /**
     * view_pager here and viewPager in the media block both read R.id.view_pager, so either field
     * finds the same view.
     */
    public static final int view_pager = R.id.view_pager;

    public static final int content_layout = R.id.content_layout;

    public static final int icon_iv = R.id.icon_iv;

    public static final int text_tv = R.id.text_tv;

    public static final int menu_container = R.id.menu_container;

    public static final int center_point = R.id.center_point;
    public static final int tabTitle = R.id.tabTitle;
    public static final int dotWithNum = R.id.dotWithNum;
    public static final int dotIndicator = R.id.dotIndicator;
    public static final int tabText = R.id.tabText;
    public static final int gifEmojiImage = R.id.gifEmojiImage;
    // The emoji panel's tabs, gif and preview items (UiKitEmojiView and its pages).
    public static final int tabIndicator = R.id.tabIndicator;
    public static final int emojiImage = R.id.emojiImage;
    public static final int emoji_text = R.id.emoji_text;
    public static final int emoji_image = R.id.emoji_image;
    /**
     * iv_emoji_gif takes its value from R.id.gifEmojiImage rather than from an id of its own, so
     * it always equals gifEmojiImage above.
     */
    public static final int iv_emoji_gif = R.id.gifEmojiImage;

    // uikit media preview: the page's photo and the bottom bar's indicator dot
    public static final int photoView = R.id.photo_view;
    /**
     * PHOTO_VIEW and photoView both read R.id.photo_view, so the two names are interchangeable in
     * any lookup.
     */
    public static final int PHOTO_VIEW = R.id.photo_view;
    /**
     * BOTTOM_MARK maps the bottom_mark id, using an upper-case Java name over a snake_case
     * resource name, as PHOTO_VIEW does.
     */
    public static final int BOTTOM_MARK = R.id.bottom_mark;
    // uikit media crop and preview (data-binding layouts uikit_component_media_crop / _preview)
    public static final int resetText = R.id.reset_text;
    /**
     * Each field in this block maps a snake_case id to a camelCase name, for example previewImage
     * to R.id.preview_image and cropView to R.id.crop_view. Renaming a field leaves the layout
     * untouched, while renaming the id in XML means changing the right-hand side here.
     */
    public static final int previewImage = R.id.preview_image;
    public static final int cropView = R.id.crop_view;
    public static final int cancelText = R.id.cancel_text;
    public static final int doneText = R.id.done_text;
    public static final int thumbnailImage = R.id.thumbnail_image;
    public static final int pagerContainer = R.id.pager_container;
    public static final int viewPager = R.id.view_pager;
    public static final int bottomBar = R.id.bottom_bar;
    /**
     * The camera ids from cameraPreview onward are already camelCase in R, unlike the snake_case
     * ids just above, so their field names match the resource names exactly.
     */
    public static final int cameraPreview = R.id.cameraPreview;
    public static final int switchCameraButton = R.id.switchCameraButton;
    public static final int beautyButton = R.id.beautyButton;
    /**
     * controlGroup closes the list. Field order has no effect on any value, so a new id can be
     * added anywhere in the class.
     */
    public static final int controlGroup = R.id.controlGroup;
}
