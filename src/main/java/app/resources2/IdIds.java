/*
 * Gives names to int view ids in two groups. The first is literal numbers, whose names match
 * fields in AttrIds, DimenIds and LayoutIds but whose values differ. The second copies R.id
 * entries one to one, each under the same name as its R field, for the gift effect views. Callers
 * look up views by these ints, and the class holds no state and runs no code.
 */
package app.resources2;

import com.fennevik.R;

/**
 * The literal fields are compile-time constants, so their numbers are inlined into readers at
 * compile time. The R-backed fields take whatever R provides when this class is built.
 */
public final class IdIds {
  /**
   * headerBinding is 2131297484 here, while the same name holds 2131232058 in DimenIds and
   * 2130772045 in AttrIds. Only the IdIds value is meant as a view id.
   */
  public static final int headerBinding =  2131297484;

  public static final int refreshFooter =  2131300808;

  public static final int getPraiseCount =  2131297507;

  public static final int fromLoveSpace =  2131297459;

  public static final int bindFooterCommentListener =  2131300809;

  public static final int getComeFrom =  2131297506;

  public static final int callTrackMomentSensor =  2131297535;

  public static final int bindFooterPraise =  2131300810;

  /**
   * bindHeaderClick, toggleLikeState and onAvatarClick hold 2131303329, 2131303328 and 2131303330.
   * These sit next to each other numerically but well apart from most other literals in this
   * class.
   */
  public static final int bindHeaderClick =  2131303329;

  public static final int getDialog =  2131297508;

  public static final int getPosition =  2131297516;

  public static final int onThumbTouch =  2131299344;

  public static final int getContext =  2131297703;

  public static final int videoManagerKey =  2131297198;

  /**
   * avatarView, titleView, contentView and bottomBar have literal ids only in this class. None of
   * the other resource classes declares those names.
   */
  public static final int avatarView =  2131296518;

  public static final int deleteMoment =  2131297584;

  public static final int decrementPraiseStatic =  2131297557;

  public static final int getCardView =  2131297763;

  public static final int isViewNearBottom =  2131299185;

  public static final int callShowOperationDialog =  2131297581;

  public static final int setPendingDelete =  2131297578;

  public static final int listener =  2131297458;

  public static final int showDeleteConfirm =  2131297585;

  public static final int titleView =  2131296516;

  public static final int setPraiseCount =  2131297563;

  public static final int showLike =  2131297452;

  public static final int trackMomentSensor =  2131298449;

  public static final int contentView =  2131299024;

  public static final int decrementPraise =  2131300511;

  public static final int onFooterCommentClick =  2131300812;

  public static final int trackMomentClick =  2131298448;

  public static final int toggleLikeState =  2131303328;

  public static final int getVideoManagerKey =  2131297533;

  public static final int cardView =  2131297479;

  public static final int trackClickFromType =  2131297534;

  public static final int getListener =  2131297505;

  public static final int callRequestIgnoreMoment =  2131297583;

  public static final int callPraiseMoment =  2131297560;

  public static final int callDeleteMoment =  2131297488;

  public static final int isSelectMomentMode =  2131297536;

  public static final int bottomBar =  2131300234;

  public static final int tag =  2131297478;

  public static final int cardBinding =  2131297480;

  public static final int onSurfaceTouch =  2131299595;

  public static final int onAvatarClick =  2131303330;

  public static final int pendingDelete =  2131297485;

  public static final int getCardBinding =  2131297502;

  public static final int footerBinding =  2131297483;

  public static final int callShowDeleteConfirm =  2131297501;

  public static final int FileUtils2 =  2131297450;

  public static final int callShowEmojiPopup =  2131297580;

  public static final int isMomentClickable =  2131297453;

  public static final int praiseCount =  2131297487;

  public static final int isSelectMoment =  2131297451;

  public static final int toggleLikeAndNotify =  2131300855;

  public static final int comeFrom =  2131297411;

  public static final int callTrackDeleteMoment =  2131297582;

  public static final int getTag =  2131297532;

  public static final int getFooterBinding =  2131297504;

  public static final int createItemView =  2131296663;

  public static final int context =  2131296869;

  /**
   * position (2131297486) and getPosition (2131297516) are separate fields with different numbers.
   * The same holds for the other name and getName pairs, such as tag and getTag or listener and
   * getListener.
   */
  public static final int position =  2131297486;

  public static final int praiseMomentRequest =  2131300807;

  public static final int onFooterPraiseClick =  2131300811;
  // Ids the gift view bindings read (values from R).
  public static final int avatarOne = R.id.avatarOne;
  /**
   * Each field below equals R.id under the same name. If an id is removed or renamed in R, the
   * matching line here stops compiling until it is updated.
   */
  public static final int avatarTwo = R.id.avatarTwo;
  public static final int badgeImage = R.id.badgeImage;
  public static final int badgeLayout = R.id.badgeLayout;
  public static final int bottomDecorImage = R.id.bottomDecorImage;
  public static final int contentLayout = R.id.contentLayout;
  public static final int crownImage = R.id.crownImage;
  public static final int effectFrameLayout = R.id.effectFrameLayout;
  public static final int effectView = R.id.effectView;
  public static final int femaleAvatar = R.id.femaleAvatar;
  public static final int fifthImage = R.id.fifthImage;
  public static final int firstImage = R.id.firstImage;
  public static final int flowerView = R.id.flowerView;
  public static final int fourthImage = R.id.fourthImage;
  public static final int heartImage = R.id.heartImage;
  public static final int iconImage = R.id.iconImage;
  public static final int iconOverlay = R.id.iconOverlay;
  public static final int image = R.id.image;
  public static final int imageBottom = R.id.imageBottom;
  public static final int imageCorner = R.id.imageCorner;
  public static final int imageCrown = R.id.imageCrown;
  /**
   * imageOne to imageFive and firstImage to sixthImage are two separate sets backed by different
   * R.id entries. An index in one scheme does not select the same view in the other.
   */
  public static final int imageFive = R.id.imageFive;
  public static final int imageFour = R.id.imageFour;
  public static final int imageGlow = R.id.imageGlow;
  public static final int imageHalo = R.id.imageHalo;
  public static final int imageLeft = R.id.imageLeft;
  public static final int imageOne = R.id.imageOne;
  public static final int imageRibbon = R.id.imageRibbon;
  public static final int imageRight = R.id.imageRight;
  public static final int imageSparkle = R.id.imageSparkle;
  public static final int imageStar = R.id.imageStar;
  public static final int imageThree = R.id.imageThree;
  public static final int imageTwo = R.id.imageTwo;
  public static final int infoBar = R.id.infoBar;
  public static final int infoLayout = R.id.infoLayout;
  public static final int leftFlowerEffect = R.id.leftFlowerEffect;
  public static final int leftGlowImage = R.id.leftGlowImage;
  public static final int leftStarImage = R.id.leftStarImage;
  public static final int listLayout = R.id.listLayout;
  /**
   * maleAvatar and femaleAvatar resolve to ids distinct from avatarOne and avatarTwo. Which pair a
   * view actually contains depends on its layout, not on this class.
   */
  public static final int maleAvatar = R.id.maleAvatar;
  public static final int messageText = R.id.messageText;
  public static final int nameText = R.id.nameText;
  public static final int packId = R.id.packId;
  public static final int periscopeLayout = R.id.periscopeLayout;
  public static final int placeholderView = R.id.placeholderView;
  public static final int primaryText = R.id.primaryText;
  public static final int receiver = R.id.receiver;
  public static final int ribbonImage = R.id.ribbonImage;
  public static final int rightFlowerEffect = R.id.rightFlowerEffect;
  public static final int rightGlowImage = R.id.rightGlowImage;
  public static final int rightStarImage = R.id.rightStarImage;
  public static final int secondImage = R.id.secondImage;
  public static final int secondaryText = R.id.secondaryText;
  public static final int sixthImage = R.id.sixthImage;
  public static final int sparkleImage = R.id.sparkleImage;
  public static final int starBottom = R.id.starBottom;
  public static final int starCenter = R.id.starCenter;
  public static final int starContainer = R.id.starContainer;
  public static final int starLeft = R.id.starLeft;
  public static final int starRight = R.id.starRight;
  public static final int starTop = R.id.starTop;
  public static final int starView = R.id.starView;
  public static final int tertiaryText = R.id.tertiaryText;
  public static final int thirdImage = R.id.thirdImage;
  public static final int topDecorImage = R.id.topDecorImage;
  public static final int topLayout = R.id.topLayout;
  public static final int videoView = R.id.videoView;
}
