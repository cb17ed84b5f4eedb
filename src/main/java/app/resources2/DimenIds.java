package app.resources2;

/**
 * Holds dimension resource ids keyed by field name. Every value lies in one contiguous range that
 * begins with 2131232, so a new entry should be taken from that range and must not repeat a number
 * already used here.
 */
public final class DimenIds {
  public static final int headerBinding =  2131232058;

  public static final int refreshFooter =  2131232125;

  public static final int getPraiseCount =  2131232072;

  public static final int fromLoveSpace =  2131232052;

  public static final int bindFooterCommentListener =  2131232126;

  public static final int getComeFrom =  2131232071;

  public static final int callTrackMomentSensor =  2131232078;

  public static final int bindFooterPraise =  2131232129;

  public static final int bindHeaderClick =  2131232134;

  public static final int getDialog =  2131232073;

  public static final int getPosition =  2131232074;

  public static final int onThumbTouch =  2131232096;

  public static final int getContext =  2131232090;

  public static final int videoManagerKey =  2131232012;

  public static final int avatarSize =  2131232009;

  /**
   * This value and bindHeaderVisibility sit apart from the rest, about 2700 above the main block;
   * keep the two adjacent, since they follow each other by one.
   */
  public static final int bindClickListeners =  2131234754;

  public static final int deleteMoment =  2131232088;

  public static final int decrementPraiseStatic =  2131232080;

  public static final int getCardView =  2131232091;

  public static final int isViewNearBottom =  2131232095;

  public static final int callShowOperationDialog =  2131232085;

  public static final int setPendingDelete =  2131232083;

  public static final int listener =  2131232051;

  public static final int showDeleteConfirm =  2131232089;

  public static final int cornerRadius =  2131232006;

  public static final int setPraiseCount =  2131232082;

  public static final int showLike =  2131232016;

  public static final int trackMomentSensor =  2131232093;

  public static final int padding =  2131232094;

  public static final int decrementPraise =  2131232123;

  public static final int onFooterCommentClick =  2131232131;

  public static final int trackMomentClick =  2131232092;

  public static final int toggleLikeState =  2131232133;

  public static final int getVideoManagerKey =  2131232076;

  public static final int cardView =  2131232054;

  public static final int trackClickFromType =  2131232077;

  public static final int getListener =  2131232070;

  public static final int callRequestIgnoreMoment =  2131232087;

  public static final int callPraiseMoment =  2131232081;

  public static final int callDeleteMoment =  2131232066;

  public static final int isSelectMomentMode =  2131232079;

  public static final int textSize =  2131232122;

  public static final int tag =  2131232053;

  public static final int bindHeaderVisibility =  2131234755;

  public static final int cardBinding =  2131232055;

  public static final int onSurfaceTouch =  2131232121;

  public static final int onAvatarClick =  2131232135;

  public static final int pendingDelete =  2131232059;

  public static final int getCardBinding =  2131232068;

  public static final int footerBinding =  2131232056;

  public static final int callShowDeleteConfirm =  2131232067;

  /**
   * Field names are kept exactly as written, including the capitalised one, because other code
   * refers to them by these names.
   */
  public static final int FileUtils2 =  2131232014;

  public static final int callShowEmojiPopup =  2131232084;

  public static final int isMomentClickable =  2131232017;

  public static final int praiseCount =  2131232061;

  public static final int isSelectMoment =  2131232015;

  public static final int toggleLikeAndNotify =  2131232132;

  public static final int comeFrom =  2131232013;

  public static final int callTrackDeleteMoment =  2131232086;

  public static final int getTag =  2131232075;

  public static final int getFooterBinding =  2131232069;

  public static final int createItemView =  2131232010;

  public static final int context =  2131232011;

  public static final int position =  2131232060;

  public static final int praiseMomentRequest =  2131232124;

  public static final int onFooterPraiseClick =  2131232130;
}
