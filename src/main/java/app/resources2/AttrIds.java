/*
 * Holds int resource ids as static constants in two groups. The first group is literal numbers
 * written into the source; the second copies R.anim entries used by the gift effects. Callers read
 * the fields by name, so nothing here runs or keeps state, and the order of declaration carries no
 * meaning.
 */
package app.resources2;

import com.fennevik.R;

/**
 * Every field is a static final int. A literal initializer makes it a compile-time constant that
 * javac copies into each class reading it, so editing a number here takes effect only after those
 * callers are recompiled.
 */
public final class AttrIds {
  /**
   * The literal block spans 2130772024 to 2130772053, and no two of its values are equal. The same
   * names recur in DimenIds and IdIds with other numbers: headerBinding is 2130772045 here,
   * 2131232058 there and 2131297484 in IdIds.
   */
  public static final int headerBinding =  2130772045;

  public static final int fromLoveSpace =  2130772040;

  public static final int videoManagerKey =  2130772032;

  public static final int itemStyle =  2130772025;

  public static final int listener =  2130772039;

  public static final int themeAttr =  2130772024;

  public static final int showLike =  2130772036;

  public static final int cardView =  2130772042;

  public static final int getListener =  2130772053;

  public static final int callDeleteMoment =  2130772049;

  public static final int tag =  2130772041;

  public static final int cardBinding =  2130772043;

  public static final int pendingDelete =  2130772046;

  public static final int getCardBinding =  2130772051;

  public static final int footerBinding =  2130772044;

  public static final int callShowDeleteConfirm =  2130772050;

  public static final int FileUtils2 =  2130772034;

  public static final int isMomentClickable =  2130772038;

  public static final int praiseCount =  2130772048;

  public static final int isSelectMoment =  2130772035;

  public static final int comeFrom =  2130772033;

  public static final int getFooterBinding =  2130772052;

  public static final int createItemView =  2130772028;

  public static final int context =  2130772031;

  public static final int position =  2130772047;
  /**
   * From here values come from R.anim and follow whatever R holds at build time. angelBottom,
   * angelHalo and angelStar reuse names that DimenIds maps to R.drawable, so the class chosen
   * decides the resource kind.
   */
  public static final int angelEnter = R.anim.gift_effect_angel_enter;

  public static final int angelBottom = R.anim.gift_effect_angel_bottom;

  public static final int angelHalo = R.anim.gift_effect_angel_halo;

  public static final int angelStar = R.anim.gift_effect_angel_star;

  public static final int angelStarAlt = R.anim.gift_effect_angel_star_alt;

  public static final int blindDateImage = R.anim.gift_effect_blind_date_image;

  public static final int highPriceEnter = R.anim.gift_effect_high_price_enter;

  public static final int secondImageAnim = R.anim.gift_effect_second_image_anim;

  public static final int thirdImageAnim = R.anim.gift_effect_third_image_anim;

  public static final int fifthImageAnim = R.anim.gift_effect_fifth_image_anim;

  public static final int sixthImageAnim = R.anim.gift_effect_sixth_image_anim;

  public static final int giftAfterRotate = R.anim.gift_effect_gift_after_rotate;

  public static final int giftScale = R.anim.gift_effect_gift_scale;

  public static final int highPriceExit = R.anim.gift_effect_high_price_exit;

  public static final int lowPriceGiftAnim = R.anim.gift_effect_low_price_gift_anim;

  public static final int midPriceGiftAnim = R.anim.gift_effect_mid_price_gift_anim;

  public static final int heartFloatEven = R.anim.gift_effect_heart_float_even;

  public static final int heartFloatOdd = R.anim.gift_effect_heart_float_odd;
}
