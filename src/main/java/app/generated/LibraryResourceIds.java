/*
 * Holds int id constants: literal values under names mostly shared with AppResourceIds, then
 * fields copied from layout entries of another class. The shared names carry different numbers
 * here, so code that statically imports both classes gets an ambiguous reference for a name such
 * as listener and must qualify it.
 */
package app.generated;

/**
 * Every field is public static final, so no value can be reassigned at runtime, and there is no
 * instance state or method to call in any order.
 */
public final class LibraryResourceIds {
  /**
   * Example of the name overlap: headerBinding is 2131493628 here, 2131233256 in AppResourceIds
   * and 2131821848 in StyleResourceIds. Copying a reference from one class to another compiles but
   * silently changes the number used.
   */
  public static final int headerBinding = 2131493628;

  public static final int getPraiseCount = 2131493851;

  public static final int fromLoveSpace = 2131493410;

  public static final int getComeFrom = 2131493849;

  public static final int callTrackMomentSensor = 2131493857;

  public static final int getDialog = 2131493852;

  public static final int getPosition = 2131493853;

  public static final int videoManagerKey = 2131493145;

  public static final int commonId = 2131492961;

  /**
   * Of the four classes here, only this one declares deleteMoment, callShowOperationDialog,
   * showDeleteConfirm, callRequestIgnoreMoment and callTrackDeleteMoment. Switching a reference
   * for any of them to AppResourceIds fails to compile.
   */
  public static final int deleteMoment = 2131494285;

  public static final int decrementPraiseStatic = 2131493860;

  public static final int callShowOperationDialog = 2131493865;

  public static final int setPendingDelete = 2131493863;

  public static final int listener = 2131493396;

  public static final int showDeleteConfirm = 2131494980;

  public static final int storageId = 2131492960;

  public static final int setPraiseCount = 2131493862;

  public static final int showLike = 2131493384;

  public static final int getVideoManagerKey = 2131493855;

  public static final int cardView = 2131493613;

  public static final int trackClickFromType = 2131493856;

  public static final int getListener = 2131493848;

  public static final int callRequestIgnoreMoment = 2131493868;

  public static final int callPraiseMoment = 2131493861;

  public static final int callDeleteMoment = 2131493706;

  public static final int isSelectMomentMode = 2131493858;

  public static final int tag = 2131493609;

  public static final int cardBinding = 2131493614;

  public static final int pendingDelete = 2131493629;

  public static final int getCardBinding = 2131493846;

  public static final int footerBinding = 2131493627;

  public static final int callShowDeleteConfirm = 2131493774;

  public static final int FileUtils2 = 2131493382;

  public static final int callShowEmojiPopup = 2131493864;

  public static final int isMomentClickable = 2131493385;

  public static final int praiseCount = 2131493663;

  public static final int isSelectMoment = 2131493383;

  public static final int comeFrom = 2131493381;

  public static final int callTrackDeleteMoment = 2131493867;

  public static final int getTag = 2131493854;

  public static final int getFooterBinding = 2131493847;

  public static final int createItemView = 2131492962;

  public static final int context = 2131493144;

  /**
   * Literal fields like this one are constant expressions, so they may serve as case labels in a
   * switch. The layout fields below may do so only if their source fields are constants too.
   */
  public static final int position = 2131493662;

    // Named ids the moment bindings read (values from R).
    public static final int dialogPublishEditAiImage = com.fennevik.R.layout.dialog_publish_edit_ai_image;
    /**
     * Several fields in this block differ from their source name (for example,
     * dialogPublishMomentRewardGuide reads dialog_publish_moment_reward_guide), so searches for
     * uses must try both spellings.
     */
    public static final int dialogPublishMomentRewardGuide = com.fennevik.R.layout.dialog_publish_moment_reward_guide;
    public static final int fragment_publish_mood = com.fennevik.R.layout.fragment_publish_mood;
    public static final int fragment_publish_template = com.fennevik.R.layout.fragment_publish_template;
    /**
     * Each field in this block reads a different layout entry, so unlike StyleResourceIds, no two
     * names here are aliases of the same source.
     */
    public static final int itemMomentAiTemplate = com.fennevik.R.layout.item_moment_ai_template;
    public static final int itemMomentTextTemplate = com.fennevik.R.layout.item_moment_text_template;
    public static final int itemMomentTreeTemplate = com.fennevik.R.layout.item_moment_tree_template;
    public static final int item_publish_ai_image = com.fennevik.R.layout.item_publish_ai_image;
    public static final int item_publish_ai_template = com.fennevik.R.layout.item_publish_ai_template;
    public static final int layout_public_sticker = com.fennevik.R.layout.layout_public_sticker;
    public static final int layout_public_sticker_labels = com.fennevik.R.layout.layout_public_sticker_labels;
    public static final int layout_public_type = com.fennevik.R.layout.layout_public_type;
    public static final int layout_scroller_select_indication = com.fennevik.R.layout.layout_scroller_select_indication;
    public static final int momentPublicStateFragmentItemLayout = com.fennevik.R.layout.moment_public_state_fragment_item_layout;
    public static final int momentPublishActivityCreateMomentLayout = com.fennevik.R.layout.moment_publish_activity_create_moment_layout;
    public static final int momentPublishDialogWidgetGuideLayout = com.fennevik.R.layout.moment_publish_dialog_widget_guide_layout;
    public static final int momentPublishGuideView = com.fennevik.R.layout.moment_publish_guide_view;
    public static final int momentPublishViewMomentInput = com.fennevik.R.layout.moment_publish_view_moment_input;
    public static final int moment_add_close_friend_dialog = com.fennevik.R.layout.moment_add_close_friend_dialog;
    public static final int moment_public_emoji_item = com.fennevik.R.layout.moment_public_emoji_item;
    public static final int moment_public_fragment_sticker = com.fennevik.R.layout.moment_public_fragment_sticker;
    public static final int public_visible_type_item = com.fennevik.R.layout.public_visible_type_item;
    public static final int visible_type_adapter_item = com.fennevik.R.layout.visible_type_adapter_item;
    public static final int layoutMomentsNear = com.fennevik.R.layout.layout_moments_near;
    public static final int layoutMomentsRelease = com.fennevik.R.layout.layout_moments_release;
    public static final int fragment_shot_publish = com.fennevik.R.layout.fragment_shot_publish;
    public static final int selectLocationLayout = com.fennevik.R.layout.select_location_layout;
    public static final int colorItemLayout = com.fennevik.R.layout.color_item_layout;
    public static final int emojiItemLayout = com.fennevik.R.layout.emoji_item_layout;
    public static final int stickerItemLayout = com.fennevik.R.layout.sticker_item_layout;
    public static final int moment_publish_add_media_item = com.fennevik.R.layout.moment_publish_add_media_item;
    public static final int moment_publish_selected_image_item = com.fennevik.R.layout.moment_publish_selected_image_item;
    public static final int moment_publish_tab_item = com.fennevik.R.layout.moment_publish_tab_item;
    /**
     * From here on, field names drop parts of their source names. For example, layoutSelectFriends
     * reads moment_publish_select_friends and friendsItemLayout reads
     * moment_publish_friends_item_view, so the source name is the reliable key when tracing a
     * layout.
     */
    public static final int layoutSelectFriends = com.fennevik.R.layout.moment_publish_select_friends;
    public static final int selectTopicsLayout = com.fennevik.R.layout.moment_publish_select_topics;
    public static final int friendsItemLayout = com.fennevik.R.layout.moment_publish_friends_item_view;
    public static final int moment_publish_topics_item = com.fennevik.R.layout.moment_publish_topics_item_view;
}
