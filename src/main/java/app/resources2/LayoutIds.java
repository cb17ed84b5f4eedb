/*
 * Holds layout resource ids. A few literal numbers are followed by fields that copy R.layout
 * entries for the gift effect views. Callers pass these ints wherever a layout id is expected.
 */
package app.resources2;

import com.fennevik.R;

public final class LayoutIds {
  /**
   * The literal values are inlined into callers at compile time. itemLayout and detailLayout exist
   * only here; the other names also appear in the other resource classes with different numbers.
   */
  public static final int fromLoveSpace =  2131493491;

  public static final int videoManagerKey =  2131493483;

  public static final int itemLayout =  2131493466;

  public static final int listener =  2131493490;

  public static final int detailLayout =  2131493464;

  public static final int showLike =  2131493488;

  public static final int cardView =  2131493498;

  public static final int tag =  2131493492;

  public static final int cardBinding =  2131493500;

  public static final int FileUtils2 =  2131493486;

  public static final int isMomentClickable =  2131493489;

  public static final int isSelectMoment =  2131493487;

  public static final int comeFrom =  2131493485;

  public static final int createItemView =  2131493475;

  public static final int context =  2131493482;
  // Ids the gift view bindings read (values from R).
  public static final int RedPacketInfoRequest = R.layout.gift_super_svga;
  /**
   * Read the R name to know which layout each of these fields refers to. TrackHandlerAward, for
   * instance, is R.layout.gift_super_effect200.
   */
  public static final int TrackExitRoom = R.layout.gift_sweethearts_super_effect;
  public static final int TrackHandlerAward = R.layout.gift_super_effect200;
  public static final int TrackHandlerFinished = R.layout.gift_super_effect666;
  public static final int TrackHandlerInProgress = R.layout.gift_super_effect1314;
  public static final int TrackNoRoomId = R.layout.gift_super_effect_mp4;
  public static final int TrackNoSelfFamily = R.layout.gift_sweethearts_effect;
  public static final int TrackReportNotFamilyRoom = R.layout.gift_view_pk_score_sidebar;
  public static final int TrackReportRoomIdNull = R.layout.gift_view_msg_sidebar;
  /**
   * From here each field name repeats its R.layout name exactly.
   */
  public static final int gift_effect_official_announcement_view = R.layout.gift_effect_official_announcement_view;
  public static final int gift_guardian_angel_super_effect = R.layout.gift_guardian_angel_super_effect;
  public static final int gift_mic_fly_svga = R.layout.gift_mic_fly_svga;
  public static final int gift_pk_score_rose_effect = R.layout.gift_pk_score_rose_effect;
  public static final int gift_rose_effect = R.layout.gift_rose_effect;
  public static final int gift_super666_star = R.layout.gift_super666_star;
}
