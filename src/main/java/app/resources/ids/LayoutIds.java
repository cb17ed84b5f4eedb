/*
 * Lists layout resource ids as int constants for use wherever a layout id is passed. The first
 * block holds literal numbers fixed in source. From refresh_header on, each entry copies a field
 * of the generated R layout class, so those follow the compiled resources while the literals stay
 * as written. There is no state or logic here, and every member is a constant read directly. Most
 * of the literal names are also declared in DrawableIds with other values.
 */
package app.resources.ids;

/**
 * 布局 ID
 */
public final class LayoutIds {

    /**
     * Like every literal in this block, this number is inlined into the classes that read it when
     * they compile. A changed value reaches them only once they are rebuilt.
     */
    public static final int headerBinding = 2131494884;

    public static final int getPraiseCount = 2131494895;

    public static final int fromLoveSpace = 2131494878;

    public static final int getComeFrom = 2131494894;

    /**
     * DrawableIds.callTrackMomentSensor is 2131231361, while this holds 2131494901. Reaching for
     * the wrong class gives an int of the wrong resource type, and the mismatch surfaces only at
     * run time.
     */
    public static final int callTrackMomentSensor = 2131494901;

    public static final int getDialog = 2131494896;

    public static final int getPosition = 2131494897;

    public static final int layoutId8 = 2131494870;

    public static final int layoutId9 = 2131494866;

    public static final int layoutId10 = 2131494911;

    /**
     * deleteMoment is 2131494903 here and 2131231860 in DrawableIds, so the same name stands for
     * two unrelated ids.
     */
    public static final int deleteMoment = 2131494903;

    public static final int decrementPraiseStatic = 2131494908;

    public static final int callShowOperationDialog = 2131494906;

    public static final int setPendingDelete = 2131494876;

    public static final int listener = 2131494865;

    public static final int layoutId16 = 2131494905;

    public static final int setPraiseCount = 2131494874;

    public static final int showLike = 2131494899;

    public static final int getVideoManagerKey = 2131494880;

    public static final int cardView = 2131494900;

    public static final int trackClickFromType = 2131494892;

    public static final int getListener = 2131494910;

    public static final int callRequestIgnoreMoment = 2131494904;

    public static final int callPraiseMoment = 2131494888;

    public static final int callDeleteMoment = 2131494902;

    public static final int isSelectMomentMode = 2131494879;

    public static final int tag = 2131494881;

    public static final int cardBinding = 2131494885;

    public static final int pendingDelete = 2131494890;

    public static final int getCardBinding = 2131494882;

    public static final int footerBinding = 2131494889;

    public static final int callShowDeleteConfirm = 2131494872;

    public static final int callShowEmojiPopup = 2131494907;

    public static final int isMomentClickable = 2131494875;

    public static final int praiseCount = 2131494887;

    public static final int isSelectMoment = 2131494873;

    public static final int comeFrom = 2131494871;

    public static final int callTrackDeleteMoment = 2131494909;

    public static final int getTag = 2131494898;

    public static final int getFooterBinding = 2131494891;

    public static final int createItemView = 2131494868;

    public static final int context = 2131494869;

    /**
     * position is declared only in this class. getPosition is declared both here (2131494897) and
     * in DrawableIds (2131231357).
     */
    public static final int position = 2131494886;

    /**
     * From this entry on, values come from the generated R layout class. A renamed or deleted
     * layout file therefore breaks compilation here instead of leaving a stale number.
     */
    public static final int refresh_header = com.fennevik.R.layout.refresh_header;

    public static final int uikit_dialog_text_hint = com.fennevik.R.layout.uikit_dialog_text_hint;

    /**
     * Field names often differ from the R names they read; for example, commonDialog reads
     * uikit_fragment_common_dialog and textHint reads uikit_fragment_text_hint. Search by the R
     * name to find the layout file.
     */
    public static final int commonDialog = com.fennevik.R.layout.uikit_fragment_common_dialog;

    public static final int textHint = com.fennevik.R.layout.uikit_fragment_text_hint;

    public static final int uikit_view_loading = com.fennevik.R.layout.uikit_view_loading;
    public static final int containerActivity = com.fennevik.R.layout.container_activity;

    public static final int listTabItem = com.fennevik.R.layout.uikit_list_tab_item;

    public static final int viewAvatar = com.fennevik.R.layout.uikit_view_avatar;

    public static final int calneRexMenuItem = com.fennevik.R.layout.uikit_calne_rex_menu_item;

    public static final int emojiItem = com.fennevik.R.layout.uikit_emoji_item_emoji;

    public static final int emojiList = com.fennevik.R.layout.uikit_emoji_list;

    public static final int emojiViewHorizontal = com.fennevik.R.layout.uikit_emoji_view_horizontal;

    public static final int emojiViewNormal = com.fennevik.R.layout.uikit_emoji_view_normal_view;

    public static final int itemTab = com.fennevik.R.layout.uikit_item_tab;

    public static final int popupPreview = com.fennevik.R.layout.uikit_emoji_popup_preview;

    public static final int spineView = com.fennevik.R.layout.uikit_spine_view;

    /**
     * uikitBaseInputDialog and the constants around it each wrap one R field one-to-one. Adding a
     * layout means adding an entry that points at its R field.
     */
    public static final int uikitBaseInputDialog = com.fennevik.R.layout.uikit_base_input_dialog;

    public static final int uikitViewSvg = com.fennevik.R.layout.uikit_view_svg;

    public static final int uikitViewSvgaButton = com.fennevik.R.layout.uikit_view_svga_button;

    public static final int uikitViewTitleBar = com.fennevik.R.layout.uikit_view_title_bar;

    public static final int uikitViewVideo = com.fennevik.R.layout.uikit_view_video;

    public static final int uikit_component_text_dialog = com.fennevik.R.layout.uikit_component_text_dialog;

    public static final int uikit_dialog_bottom_menu = com.fennevik.R.layout.uikit_dialog_bottom_menu;

    public static final int uikit_dialog_loading = com.fennevik.R.layout.uikit_dialog_loading;

    public static final int uikit_emoji_base = com.fennevik.R.layout.uikit_emoji_base;

    /**
     * This reads uikit_emoji_gif_emoji, which is a different R field from uikit_emoji_item_gif
     * used by gifEmojiItem and uikit_emoji_gif_item further down. The similar names do not make
     * the values equal.
     */
    public static final int uikit_emoji_gif_emoji = com.fennevik.R.layout.uikit_emoji_gif_emoji;

    public static final int uikit_view_bottom_navigation_tab = com.fennevik.R.layout.uikit_view_bottom_navigation_tab;

    public static final int uikit_view_custom_button = com.fennevik.R.layout.uikit_view_custom_button;

    public static final int uikit_view_image_text = com.fennevik.R.layout.uikit_view_image_text;

    public static final int uikit_view_live_video_svg = com.fennevik.R.layout.uikit_view_live_video_svg;

    public static final int uikit_view_placeholder = com.fennevik.R.layout.uikit_view_placeholder;

    public static final int uikit_view_prompt_bubble = com.fennevik.R.layout.uikit_view_prompt_bubble;

    public static final int uikit_empty_view = com.fennevik.R.layout.uikit_empty_view;

    public static final int spine_pet_popup = com.fennevik.R.layout.spine_pet_popup;
    /**
     * gifEmojiItem and uikit_emoji_gif_item both read uikit_emoji_item_gif, so they always hold
     * the same id. Repointing one of them does not move the other.
     */
    public static final int gifEmojiItem = com.fennevik.R.layout.uikit_emoji_item_gif;
    // The emoji panel's tab and preview items (UiKitEmojiView, UiKitEmojiPreviewView, UiKitEmojiMomentGifView).
    public static final int emojiTabItem = com.fennevik.R.layout.uikit_emoji_tab_item;
    /**
     * emoji_preview_item reads uikit_emoji_preview_item, while popupPreview above reads
     * uikit_emoji_popup_preview. They are two separate layouts.
     */
    public static final int emoji_preview_item = com.fennevik.R.layout.uikit_emoji_preview_item;
    public static final int uikit_emoji_gif_item = com.fennevik.R.layout.uikit_emoji_item_gif;

    // uikit media crop and preview components (data binding)
    public static final int uikitComponentMediaCrop = com.fennevik.R.layout.uikit_component_media_crop;
    /**
     * The media crop and preview entries are plain R copies like the rest. Each constant holds
     * only the layout id and no binding class.
     */
    public static final int uikitComponentMediaPreview = com.fennevik.R.layout.uikit_component_media_preview;

    // uikit beauty camera, media selector and picture preview (dalt)
    public static final int uikitActivityFaceBeauty = com.fennevik.R.layout.uikit_activity_face_beauty;
    public static final int uikitComponentMediaSelector = com.fennevik.R.layout.uikit_component_media_selector;
    /**
     * picturePreviewItem reads uikit_item_picture_preview. This is a layout id, and it has no tie
     * to the preview drawables in DrawableIds.
     */
    public static final int picturePreviewItem = com.fennevik.R.layout.uikit_item_picture_preview;
}
