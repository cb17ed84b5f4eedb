/*
 * Maps names to int resource ids. A block of literal numbers comes first, followed by fields
 * copied from R.drawable for the gift effect images. Many literal names match fields in AttrIds,
 * IdIds and LayoutIds but carry their own values, so a caller gets a different id for the same
 * name depending on the class it reads. Nothing here is computed at run time.
 */
package app.resources2;

import com.fennevik.R;

/**
 * Each literal field is a compile-time constant inlined into the code that reads it. Changing a
 * number here without recompiling those callers leaves them on the old value.
 */
public final class DimenIds {
  /**
   * The literal values here are separate from the same-named fields elsewhere. headerBinding is
   * 2131232058 in this class but 2130772045 in AttrIds, so passing the wrong class's field hands
   * over a valid-looking int of another kind.
   */
  public static final int headerBinding =  2131232058;

  /**
   * refreshFooter has a literal here and in IdIds but no field in AttrIds or LayoutIds. Code
   * needing it must use one of these two classes.
   */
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
   * bindClickListeners (2131234754) and bindHeaderVisibility (2131234755) lie outside the band
   * 2131232006 to 2131232135 that the other literals in this class fall within.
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
  /**
   * From here values come from R.drawable and track R at each build, unlike the fixed literals
   * above. The rose fields come in small, medium and large sizes, each declaring only the 19 and
   * 20 images.
   */
  public static final int roseSmallImg19 = R.drawable.gift_effect_rose_small_img_19;

  public static final int roseSmallImg20 = R.drawable.gift_effect_rose_small_img_20;

  public static final int roseMediumImg19 = R.drawable.gift_effect_rose_medium_img_19;

  public static final int roseMediumImg20 = R.drawable.gift_effect_rose_medium_img_20;

  public static final int roseLargeImg19 = R.drawable.gift_effect_rose_large_img_19;

  public static final int roseLargeImg20 = R.drawable.gift_effect_rose_large_img_20;

  /**
   * angelFlower1 to angelFlower4 and flower1 to flower6 are separate fields, not arrays, so code
   * stepping through a set has to name each field in turn.
   */
  public static final int angelFlower1 = R.drawable.gift_effect_angel_flower_1;

  public static final int angelFlower2 = R.drawable.gift_effect_angel_flower_2;

  public static final int angelFlower3 = R.drawable.gift_effect_angel_flower_3;

  public static final int angelFlower4 = R.drawable.gift_effect_angel_flower_4;

  public static final int avatarPlaceholder = R.drawable.gift_effect_avatar_placeholder;

  /**
   * angelBottom, angelHalo and angelStar here are drawables. AttrIds has fields with the same
   * names that point at R.anim, so the two are not interchangeable.
   */
  public static final int angelBottom = R.drawable.gift_effect_angel_bottom;

  public static final int angelHalo = R.drawable.gift_effect_angel_halo;

  public static final int angelStar = R.drawable.gift_effect_angel_star;

  public static final int angelRight = R.drawable.gift_effect_angel_right;

  public static final int angelGlow = R.drawable.gift_effect_angel_glow;

  public static final int angelInfoBackground = R.drawable.gift_effect_angel_info_background;

  public static final int blindDateHeart = R.drawable.gift_effect_blind_date_heart;

  public static final int blindDateHeartAlt = R.drawable.gift_effect_blind_date_heart_alt;

  public static final int flower1 = R.drawable.gift_effect_flower_1;

  public static final int flower2 = R.drawable.gift_effect_flower_2;

  public static final int flower3 = R.drawable.gift_effect_flower_3;

  public static final int flower4 = R.drawable.gift_effect_flower_4;

  public static final int flower5 = R.drawable.gift_effect_flower_5;

  public static final int flower6 = R.drawable.gift_effect_flower_6;

  public static final int highPriceHeart = R.drawable.gift_effect_high_price_heart;

  public static final int giftIconPlaceholder = R.drawable.gift_effect_gift_icon_placeholder;

  /**
   * Default drawables are declared only for the high-price and low-price gifts. The mid-price tier
   * has an animation in AttrIds but no default drawable here.
   */
  public static final int defaultHighPriceGift = R.drawable.gift_effect_default_high_price_gift;

  public static final int highPriceFourthImage = R.drawable.gift_effect_high_price_fourth_image;

  public static final int highPriceFifthImage = R.drawable.gift_effect_high_price_fifth_image;

  public static final int highPriceSixthImage = R.drawable.gift_effect_high_price_sixth_image;

  public static final int defaultLowPriceGift = R.drawable.gift_effect_default_low_price_gift;

  public static final int lowPriceHeart = R.drawable.gift_effect_low_price_heart;

  public static final int bigHeart = R.drawable.gift_effect_big_heart;

  public static final int secondHeart = R.drawable.gift_effect_second_heart;

  public static final int thirdHeart = R.drawable.gift_effect_third_heart;
}
