/*
 * Holds int id constants in one final class: a block of literal values, then fields copied from
 * drawable entries of another class. Code elsewhere reads them as AppResourceIds.name. Many of the
 * same names also appear in the sibling classes with different values, so the class qualifier
 * decides which number a caller gets.
 */
package app.generated;

/**
 * Holds only static fields and no methods, so reading a field has no side effect and the order of
 * access does not matter.
 */
public final class AppResourceIds {
  /**
   * A static final int with a literal initializer is a compile-time constant, so the Java compiler
   * copies its value into every class that reads it; after a literal changes, its callers must be
   * recompiled or they keep the old number. Example: headerBinding is 2131233256 here but
   * 2131493628 in LibraryResourceIds and 2131821848 in StyleResourceIds.
   */
  public static final int headerBinding = 2131233256;

  public static final int getPraiseCount = 2131233531;

  public static final int fromLoveSpace = 2131233196;

  public static final int getComeFrom = 2131233273;

  public static final int callTrackMomentSensor = 2131234666;

  public static final int getDialog = 2131234286;

  public static final int getPosition = 2131234287;

  public static final int videoManagerKey = 2131232580;

  public static final int commonId = 2131231093;

  public static final int decrementPraiseStatic = 2131234709;

  public static final int setPendingDelete = 2131234712;

  public static final int listener = 2131233195;

  public static final int storageId = 2131231092;

  public static final int setPraiseCount = 2131234711;

  public static final int showLike = 2131233166;

  public static final int getVideoManagerKey = 2131234487;

  public static final int cardView = 2131233203;

  public static final int trackClickFromType = 2131234488;

  public static final int getListener = 2131233272;

  public static final int callPraiseMoment = 2131234710;

  public static final int callDeleteMoment = 2131233268;

  public static final int isSelectMomentMode = 2131234708;

  public static final int tag = 2131233197;

  public static final int cardBinding = 2131233204;

  public static final int pendingDelete = 2131233257;

  public static final int getCardBinding = 2131233270;

  public static final int footerBinding = 2131233210;

  public static final int callShowDeleteConfirm = 2131233269;

  public static final int FileUtils2 = 2131232719;

  public static final int callShowEmojiPopup = 2131234713;

  public static final int isMomentClickable = 2131233194;

  public static final int praiseCount = 2131233267;

  public static final int isSelectMoment = 2131233165;

  public static final int comeFrom = 2131232610;

  public static final int getTag = 2131234484;

  public static final int getFooterBinding = 2131233271;

  public static final int createItemView = 2131231097;

  public static final int context = 2131232279;

  public static final int position = 2131233266;
    /**
     * From here to the end, values come from fields of another class instead of literals. They are
     * inlined like the literals above only if those source fields are themselves constants;
     * otherwise they are read when this class initializes.
     */
    public static final int drawableNormal = com.fennevik.R.drawable.drawable_normal;
    public static final int drawableSelected = com.fennevik.R.drawable.drawable_selected;
    public static final int icon_friends_small = com.fennevik.R.drawable.icon_friends_small;
    public static final int icon_specified_small = com.fennevik.R.drawable.icon_specified_small;
    public static final int icon_strangers_small = com.fennevik.R.drawable.icon_strangers_small;
    public static final int icon_world_small = com.fennevik.R.drawable.icon_world_small;
    /**
     * The moment_ic_visible_*, ic_visible_* and icon_*_small groups each point at differently
     * named drawable entries. Swapping one group for another changes which drawable is referenced,
     * even though the names look alike.
     */
    public static final int moment_ic_visible_all = com.fennevik.R.drawable.moment_ic_visible_all;
    public static final int moment_ic_visible_friend = com.fennevik.R.drawable.moment_ic_visible_friend;
    public static final int moment_ic_visible_specify = com.fennevik.R.drawable.moment_ic_visible_specify;
    public static final int moment_ic_visible_stranger = com.fennevik.R.drawable.moment_ic_visible_stranger;
    public static final int moment_publish_btn_enabled_bg = com.fennevik.R.drawable.moment_publish_btn_enabled_bg;
    public static final int emptyPhoto = com.fennevik.R.drawable.empty_photo;
    public static final int locationFailed = com.fennevik.R.drawable.location_failed;
    public static final int locationPermissionTip = com.fennevik.R.drawable.location_permission_tip;
    public static final int ic_visible_friend = com.fennevik.R.drawable.ic_visible_friend;
    public static final int ic_visible_specified = com.fennevik.R.drawable.ic_visible_specified;
    public static final int ic_visible_stranger = com.fennevik.R.drawable.ic_visible_stranger;
    public static final int ic_visible_world = com.fennevik.R.drawable.ic_visible_world;
    public static final int checkedIcon = com.fennevik.R.drawable.checked_icon;
    public static final int checkColorIcon = com.fennevik.R.drawable.check_color_icon;
    public static final int checkWhiteIcon = com.fennevik.R.drawable.check_white_icon;
    public static final int colorWhiteBackground = com.fennevik.R.drawable.color_white_background;
    public static final int uncheckedColorIcon = com.fennevik.R.drawable.unchecked_color_icon;
    public static final int stickerPlaceholder = com.fennevik.R.drawable.sticker_placeholder;
    public static final int iconSelected = com.fennevik.R.drawable.icon_selected;
    public static final int iconUnselected = com.fennevik.R.drawable.icon_unselected;

  /**
   * bgSubmitEnabled is named differently from its source field bg_submit_button_enable, so a
   * search for one name will not find uses of the other.
   */
  public static final int bgSubmitEnabled = com.fennevik.R.drawable.bg_submit_button_enable;

  public static final int iconStatusDefault = com.fennevik.R.drawable.icon_status_default;

  public static final int avatarPlaceholder = com.fennevik.R.drawable.avatar_placeholder;
}
