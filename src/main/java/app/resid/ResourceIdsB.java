/*
 * Gathers int constants for callers to read by name and has no methods or state. One part points
 * into the R class's drawable table, and several drawable fields are second names for one
 * resource, so those names all give the same image. The other part is a run of fixed literal
 * values. Names such as headerBinding, getContext and resId1 recur in ResourceIdsC with other
 * numbers, and resId1 also in ResourceIdsA, so the class a caller names decides which value it
 * gets.
 */
package app.resid;

public final class ResourceIdsB {

  /** The sex icons of the recommend room dialogs. */
  public static final int maleIcon = com.fennevik.R.drawable.male_icon;
  /**
   * femaleIcon reads the same drawable as iconFemale and icon_female further down, as maleIcon
   * does with iconMale and icon_male. Editing that one R entry changes the image behind all three
   * names.
   */
  public static final int femaleIcon = com.fennevik.R.drawable.female_icon;

  /** The echo tab's top background when no configured one is in its time window (NewCydanixTabFragment). */
  public static final int defaultTopBg = com.fennevik.R.drawable.echo_tab_default_top_bg;

  /** The ZDZ room list's art (TtZdzRoomListAdapter, TtZdzRoomFragment). */
  public static final int icStateIdle = com.fennevik.R.drawable.echo_zdz_state_idle;
  /**
   * These fields come in pairs with one field per variant: idle and pairing for the state icon and
   * room background, female and male for the avatar border, age icon and empty seat.
   */
  public static final int icStatePairing = com.fennevik.R.drawable.echo_zdz_state_pairing;
  public static final int bgCpRoomIdle = com.fennevik.R.drawable.echo_zdz_cp_room_idle_bg;
  public static final int bgCpRoomPairing = com.fennevik.R.drawable.echo_zdz_cp_room_pairing_bg;
  public static final int bgAvatarBorderFemale = com.fennevik.R.drawable.echo_zdz_avatar_border_female;
  public static final int bgAvatarBorderMale = com.fennevik.R.drawable.echo_zdz_avatar_border_male;
  public static final int icAgeFemale = com.fennevik.R.drawable.member_info_age_female_icon;
  public static final int icAgeMale = com.fennevik.R.drawable.member_info_age_male_icon;
  public static final int icEmptySeatFemale = com.fennevik.R.drawable.echo_zdz_empty_seat_female;
  public static final int icEmptySeatMale = com.fennevik.R.drawable.echo_zdz_empty_seat_male;
  /**
   * The fleet room backgrounds and tag icons come in variants 1 and 2, and bgFleetRoomDefault is
   * its own drawable.
   */
  public static final int bgFleetRoomTag1 = com.fennevik.R.drawable.echo_zdz_fleet_room_tag1_bg;
  public static final int bgFleetRoomTag2 = com.fennevik.R.drawable.echo_zdz_fleet_room_tag2_bg;
  public static final int bgFleetRoomDefault = com.fennevik.R.drawable.echo_zdz_fleet_room_default_bg;
  public static final int icFleetTag1 = com.fennevik.R.drawable.echo_zdz_fleet_tag1;
  public static final int icFleetTag2 = com.fennevik.R.drawable.echo_zdz_fleet_tag2;
  public static final int bgFleetAvatarBorder = com.fennevik.R.drawable.echo_zdz_fleet_avatar_border;
  /**
   * All five empty-seat fields read the same drawable, so every seat shows identical art. To give
   * one seat its own image, point that field at another drawable. Editing the shared resource
   * instead would change all five.
   */
  public static final int icFleetEmptySeat1 = com.fennevik.R.drawable.echo_zdz_fleet_empty_seat;
  public static final int icFleetEmptySeat2 = com.fennevik.R.drawable.echo_zdz_fleet_empty_seat;
  public static final int icFleetEmptySeat3 = com.fennevik.R.drawable.echo_zdz_fleet_empty_seat;
  public static final int icFleetEmptySeat4 = com.fennevik.R.drawable.echo_zdz_fleet_empty_seat;
  public static final int icFleetEmptySeat5 = com.fennevik.R.drawable.echo_zdz_fleet_empty_seat;
  public static final int avatarBackground = com.fennevik.R.drawable.echo_zdz_avatar_background;
  public static final int avatarMoreIcon = com.fennevik.R.drawable.echo_zdz_avatar_more;

  /**
   * Each literal field from here down is a compile-time constant, so javac copies its value into
   * every class that reads it. A reader compiled while resId1 was 2131230886 keeps 2131230886
   * until it is rebuilt.
   */
  public static final int resId1 = 2131230886;

  public static final int resId2 = 2131230885;

  public static final int createItemView = 2131230972;

  public static final int context = 2131230973;

  public static final int videoManagerKey = 2131231371;

  public static final int FileUtils2 = 2131231373;

  public static final int isSelectMoment = 2131231375;

  public static final int isMomentClickable = 2131231377;

  public static final int showLike = 2131231376;

  public static final int listener = 2131231398;

  public static final int comeFrom = 2131231372;

  public static final int cardBinding = 2131231416;

  public static final int footerBinding = 2131231418;

  public static final int headerBinding = 2131231419;

  public static final int fromLoveSpace = 2131231411;

  public static final int tag = 2131231413;

  public static final int cardView = 2131231414;

  public static final int position = 2131231422;

  public static final int praiseCount = 2131231423;

  public static final int pendingDelete = 2131231421;

  public static final int callDeleteMoment = 2131231424;

  public static final int callShowDeleteConfirm = 2131231425;

  public static final int getCardBinding = 2131231428;

  public static final int getTag = 2131231462;

  public static final int getDialog = 2131231454;

  public static final int getPosition = 2131231455;

  /**
   * getContext is 2131234561 here and 2131297995 in ResourceIdsC. A file that statically imports
   * both classes on demand cannot use the bare name without an ambiguity error.
   */
  public static final int getContext = 2131234561;

  public static final int getFooterBinding = 2131231450;

  public static final int getListener = 2131231451;

  public static final int getComeFrom = 2131231452;

  public static final int getVideoManagerKey = 2131231465;

  public static final int getPraiseCount = 2131231453;

  public static final int trackClickFromType = 2131231466;

  public static final int showDeleteConfirm = 2131234560;

  public static final int decrementPraiseStatic = 2131231495;

  public static final int getCardView = 2131234759;

  public static final int isSelectMomentMode = 2131231486;

  public static final int callTrackMomentSensor = 2131231485;

  public static final int deleteMoment = 2131234558;

  public static final int callPraiseMoment = 2131232568;

  public static final int setPraiseCount = 2131232569;

  public static final int setPendingDelete = 2131232570;

  public static final int callShowEmojiPopup = 2131232571;

  public static final int callShowOperationDialog = 2131232574;

  public static final int callTrackDeleteMoment = 2131232584;

  public static final int callRequestIgnoreMoment = 2131232774;

  /** The placeholder of an avatar still loading or missing. */
  public static final int defaultAvatar = com.fennevik.R.drawable.default_avatar;
    /**
     * placeholderAvatar and avatarPlaceholder give the same drawable as defaultAvatar. The four
     * icon fields repeat maleIcon and femaleIcon, so these six lines add names but no new images.
     */
    public static final int placeholderAvatar = com.fennevik.R.drawable.default_avatar;
    public static final int iconMale = com.fennevik.R.drawable.male_icon;
    public static final int iconFemale = com.fennevik.R.drawable.female_icon;
    public static final int avatarPlaceholder = com.fennevik.R.drawable.default_avatar;
    public static final int icon_female = com.fennevik.R.drawable.female_icon;
    public static final int icon_male = com.fennevik.R.drawable.male_icon;

  /** The small mineral and red packet icons of the garden steal reward. */
  public static final int mineral_small = com.fennevik.R.drawable.mineral_small;
  public static final int red_packet_small = com.fennevik.R.drawable.red_packet_small;
}
