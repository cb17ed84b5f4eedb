/*
 * Gathers int constants for callers to read by name and has no methods or state. The first part is
 * a long run of fixed literal values. Many of them sit under the numbered names resId1 to
 * resId221, and the rest under names that ResourceIdsB also declares with different numbers. The
 * second part copies view ids from the imported R class's id table. Since that import is the same
 * class the fully qualified references near the end name, both forms read one table. A few fields
 * are second names for an id another field already holds.
 */
package app.resid;

import com.fennevik.R;

public final class ResourceIdsC {

  /**
   * The literals below are compile-time constants that javac inlines into every reader, so editing
   * one means rebuilding each class that uses it. callShowOperationDialog exists in both classes,
   * as 2131297937 here and 2131232574 in ResourceIdsB. showOperationDialog is declared only here.
   */
  public static final int showOperationDialog = 2131298396;

  /**
   * headerBinding is 2131297281 here and 2131231419 in ResourceIdsB. Only the class prefix
   * separates them. Two on-demand static imports of both classes make the bare name ambiguous and
   * stop compilation where it is used.
   */
  public static final int headerBinding = 2131297281;

  /**
   * resId1 also exists as 2131886681 in ResourceIdsA and 2131230886 in ResourceIdsB. This one is
   * 2131299018, so ResourceIdsC.resId1 is the only spelling that yields it. The numbered names
   * here run from resId1 to resId221, but their values do not rise with the number: resId2 is
   * 2131300568 and resId3 is 2131299061.
   */
  public static final int resId1 = 2131299018;

  public static final int resId2 = 2131300568;

  public static final int refreshFooter = 2131298166;

  public static final int resId3 = 2131299061;

  public static final int resId4 = 2131300495;

  public static final int resId5 = 2131302448;

  public static final int resId6 = 2131301000;

  public static final int resId7 = 2131300388;

  public static final int resId8 = 2131299959;

  public static final int resId9 = 2131298668;

  public static final int resId10 = 2131301550;

  public static final int resId11 = 2131299547;

  public static final int resId12 = 2131301740;

  public static final int resId13 = 2131301123;

  public static final int resId14 = 2131302610;

  /**
   * getPraiseCount (2131297419) and praiseCount (2131297297) are separate constants, so reading
   * one in place of the other yields a different number. ResourceIdsB splits them the same way, as
   * 2131231453 and 2131231423. setPraiseCount, further down at 2131297932, is a third value.
   */
  public static final int getPraiseCount = 2131297419;

  /**
   * restoreAlphaAfterMenu is 2131298368. restoreAlphaAfterEmojiMenu, declared later, is
   * 2131298379, so the two names are not interchangeable.
   */
  public static final int restoreAlphaAfterMenu = 2131298368;

  public static final int fromLoveSpace = 2131297136;

  public static final int resId15 = 2131298639;

  public static final int resId16 = 2131300932;

  public static final int resId17 = 2131301634;

  public static final int resId18 = 2131303478;

  /**
   * bindFooterCommentListener (2131298183) and bindFooterPraise (2131298192) are distinct values.
   * The same holds for the footer click names onFooterPraiseClick and onFooterCommentClick near
   * the end.
   */
  public static final int bindFooterCommentListener = 2131298183;

  public static final int getComeFrom = 2131297402;

  public static final int resId19 = 2131298790;

  /**
   * callTrackMomentSensor (2131297875) and trackMomentSensor (2131298088) are distinct.
   * callPraiseMoment (2131297925) and praiseMomentRequest (2131298150) are distinct too. A
   * call-prefixed name never holds the same number as its plain counterpart in this class.
   */
  public static final int callTrackMomentSensor = 2131297875;

  public static final int resId20 = 2131303175;

  public static final int restoreAlphaAfterEmojiMenu = 2131298379;

  public static final int resId21 = 2131298573;

  public static final int resId22 = 2131303261;

  public static final int bindFooterPraise = 2131298192;

  public static final int resId23 = 2131299078;

  public static final int resId24 = 2131301436;

  public static final int resId25 = 2131301963;

  public static final int resId26 = 2131300385;

  public static final int resId27 = 2131301598;

  public static final int resId28 = 2131302612;

  public static final int resId29 = 2131301144;

  public static final int resId30 = 2131299880;

  public static final int resId31 = 2131301907;

  public static final int resId32 = 2131300895;

  public static final int resId33 = 2131300999;

  public static final int resId34 = 2131299366;

  public static final int resId35 = 2131300892;

  public static final int resId36 = 2131303211;

  public static final int resId37 = 2131301151;

  public static final int resId38 = 2131299766;

  public static final int resId39 = 2131303171;

  /**
   * bindHeaderClick (2131298226) and bindHeaderVisibility (2131298353) are separate constants.
   * onHeaderMoreClick, at 2131298363, is a third.
   */
  public static final int bindHeaderClick = 2131298226;

  /**
   * getDialog is 2131297745 here and 2131231454 in ResourceIdsB, so a caller that swaps the class
   * prefix gets a different number.
   */
  public static final int getDialog = 2131297745;

  public static final int resId40 = 2131299367;

  public static final int resId41 = 2131299561;

  public static final int resId42 = 2131302154;

  public static final int resId43 = 2131301493;

  public static final int resId44 = 2131298726;

  public static final int resId45 = 2131302148;

  public static final int resId46 = 2131299881;

  public static final int resId47 = 2131301073;

  public static final int resId48 = 2131303474;

  public static final int resId49 = 2131301565;

  /**
   * getPosition (2131297746) and position (2131297294) hold different numbers. In ResourceIdsB the
   * same two names are 2131231455 and 2131231422.
   */
  public static final int getPosition = 2131297746;

  public static final int resId50 = 2131300258;

  public static final int resId51 = 2131298491;

  public static final int resId52 = 2131301075;

  public static final int resId53 = 2131298708;

  /**
   * isViewNearBottom, onThumbTouch and onSurfaceTouch hold the consecutive values 2131298137,
   * 2131298138 and 2131298139. resId142 at 2131298140 and decrementPraise at 2131298141 continue
   * the run, though they are declared far apart in the file.
   */
  public static final int onThumbTouch = 2131298138;

  public static final int resId54 = 2131299956;

  public static final int resId55 = 2131301541;

  public static final int resId56 = 2131299680;

  /**
   * getContext is 2131297995 here and 2131234561 in ResourceIdsB. The bare name only compiles
   * where one of the two classes is in scope.
   */
  public static final int getContext = 2131297995;

  public static final int resId57 = 2131299763;

  public static final int resId58 = 2131299191;

  public static final int resId59 = 2131299194;

  public static final int resId60 = 2131300896;

  /**
   * videoManagerKey (2131296541) and getVideoManagerKey (2131297851) are separate constants, as
   * the pair 2131231371 and 2131231465 is in ResourceIdsB.
   */
  public static final int videoManagerKey = 2131296541;

  public static final int resId61 = 2131301680;

  public static final int resId62 = 2131296443;

  public static final int bindClickListeners = 2131298324;

  public static final int resId63 = 2131301549;

  public static final int resId64 = 2131301295;

  public static final int resId65 = 2131299495;

  public static final int resId66 = 2131301347;

  public static final int resId67 = 2131303149;

  public static final int resId68 = 2131301292;

  public static final int resId69 = 2131302291;

  public static final int resId70 = 2131302241;

  public static final int resId71 = 2131298829;

  /**
   * deleteMoment (2131297968) and callDeleteMoment (2131297299) differ. So do showDeleteConfirm
   * (2131297989) and callShowDeleteConfirm (2131297300), and trackDeleteMomentEvent (2131298397)
   * and callTrackDeleteMoment (2131297942).
   */
  public static final int deleteMoment = 2131297968;

  /**
   * decrementPraiseStatic is 2131297877. decrementPraise, further down, is 2131298141, so the two
   * are not aliases of one value.
   */
  public static final int decrementPraiseStatic = 2131297877;

  public static final int resId72 = 2131298572;

  public static final int resId73 = 2131299847;

  public static final int resId74 = 2131301641;

  public static final int getCardView = 2131298018;

  public static final int resId75 = 2131299262;

  public static final int isViewNearBottom = 2131298137;

  public static final int resId76 = 2131299368;

  public static final int resId77 = 2131298697;

  public static final int resId78 = 2131302592;

  public static final int resId79 = 2131301424;

  public static final int resId80 = 2131299628;

  public static final int resId81 = 2131301254;

  public static final int callShowOperationDialog = 2131297937;

  public static final int resId82 = 2131302092;

  public static final int resId83 = 2131303435;

  public static final int resId84 = 2131301628;

  public static final int resId85 = 2131298734;

  /**
   * setPendingDelete (2131297933) and pendingDelete (2131297290) are different numbers.
   * setPendingDelete and setPraiseCount sit one apart, at 2131297933 and 2131297932.
   */
  public static final int setPendingDelete = 2131297933;

  /**
   * listener is 2131297088 and getListener is 2131297363. ResourceIdsB gives the same names
   * 2131231398 and 2131231451.
   */
  public static final int listener = 2131297088;

  public static final int resId86 = 2131303458;

  public static final int resId87 = 2131298900;

  public static final int resId88 = 2131298934;

  public static final int showDeleteConfirm = 2131297989;

  public static final int resId89 = 2131299735;

  public static final int resId90 = 2131301999;

  public static final int resId91 = 2131298590;

  public static final int resId92 = 2131298796;

  public static final int resId93 = 2131303253;

  public static final int resId94 = 2131296398;

  public static final int setPraiseCount = 2131297932;

  public static final int resId95 = 2131303449;

  public static final int resId96 = 2131299446;

  /**
   * showLike is 2131296734 here and 2131231376 in ResourceIdsB.
   */
  public static final int showLike = 2131296734;

  public static final int trackMomentSensor = 2131298088;

  public static final int resId97 = 2131298121;

  public static final int resId98 = 2131298607;

  public static final int resId99 = 2131301498;

  public static final int decrementPraise = 2131298141;

  public static final int resId100 = 2131302002;

  public static final int resId101 = 2131299321;

  public static final int resId102 = 2131298880;

  public static final int resId103 = 2131298605;

  public static final int onFooterCommentClick = 2131298196;

  public static final int resId104 = 2131301155;

  public static final int trackMomentClick = 2131298070;

  public static final int resId105 = 2131301293;

  /**
   * toggleLikeState (2131298222) and toggleLikeAndNotify (2131298207) are two separate constants,
   * not one value under two names.
   */
  public static final int toggleLikeState = 2131298222;

  public static final int resId106 = 2131301687;

  public static final int resId107 = 2131298406;

  public static final int resId108 = 2131298638;

  public static final int getVideoManagerKey = 2131297851;

  public static final int resId109 = 2131302394;

  /**
   * cardView is a literal, 2131297196, and differs from getCardView (2131298018). It has no tie to
   * cardViewId in the R-backed block below, which reads R.id.cardViewId.
   */
  public static final int cardView = 2131297196;

  public static final int resId110 = 2131301173;

  public static final int resId111 = 2131302055;

  public static final int resId112 = 2131298554;

  public static final int trackClickFromType = 2131297874;

  public static final int resId113 = 2131302004;

  /**
   * showEmojiPopup (2131298377) and callShowEmojiPopup (2131297934) differ, as do
   * requestIgnoreMoment (2131298398) and callRequestIgnoreMoment (2131297962).
   */
  public static final int showEmojiPopup = 2131298377;

  public static final int resId114 = 2131301291;

  public static final int resId115 = 2131302321;

  public static final int resId116 = 2131298423;

  public static final int resId117 = 2131300856;

  public static final int resId118 = 2131298917;

  public static final int resId119 = 2131299362;

  public static final int resId120 = 2131301564;

  public static final int resId121 = 2131298574;

  public static final int resId122 = 2131300587;

  public static final int resId123 = 2131303473;

  public static final int resId124 = 2131299762;

  public static final int resId125 = 2131301143;

  public static final int getListener = 2131297363;

  public static final int requestIgnoreMoment = 2131298398;

  public static final int resId126 = 2131298804;

  public static final int resId127 = 2131299337;

  public static final int resId128 = 2131299882;

  public static final int resId129 = 2131302220;

  public static final int resId130 = 2131302617;

  public static final int callRequestIgnoreMoment = 2131297962;

  public static final int resId131 = 2131302445;

  public static final int resId132 = 2131299722;

  public static final int callPraiseMoment = 2131297925;

  public static final int resId133 = 2131301630;

  public static final int resId134 = 2131301453;

  public static final int resId135 = 2131302371;

  public static final int callDeleteMoment = 2131297299;

  public static final int resId136 = 2131300885;

  public static final int resId137 = 2131299698;

  public static final int resId138 = 2131299187;

  public static final int resId139 = 2131299652;

  public static final int resId140 = 2131299170;

  public static final int resId141 = 2131301483;

  public static final int isSelectMomentMode = 2131297876;

  public static final int resId142 = 2131298140;

  public static final int resId143 = 2131302295;

  public static final int resId144 = 2131301294;

  public static final int resId145 = 2131302174;

  public static final int resId146 = 2131301439;

  public static final int resId147 = 2131302458;

  public static final int resId148 = 2131301822;

  public static final int resId149 = 2131298494;

  /**
   * tag is 2131297176 and getTag is 2131297771. ResourceIdsB has the pair as 2131231413 and
   * 2131231462.
   */
  public static final int tag = 2131297176;

  public static final int resId150 = 2131300386;

  public static final int resId151 = 2131298936;

  public static final int resId152 = 2131299619;

  public static final int bindHeaderVisibility = 2131298353;

  public static final int resId153 = 2131301662;

  public static final int resId154 = 2131298609;

  public static final int resId155 = 2131301504;

  public static final int resId156 = 2131299195;

  public static final int resId157 = 2131301631;

  public static final int resId158 = 2131302244;

  /**
   * cardBinding (2131297254) and getCardBinding (2131297302) are separate. So are footerBinding
   * (2131297259) and getFooterBinding (2131297313).
   */
  public static final int cardBinding = 2131297254;

  public static final int resId159 = 2131302060;

  public static final int onSurfaceTouch = 2131298139;

  public static final int resId160 = 2131301492;

  public static final int resId161 = 2131301253;

  public static final int resId162 = 2131300652;

  public static final int resId163 = 2131300865;

  public static final int resId164 = 2131301442;

  public static final int resId165 = 2131302061;

  public static final int onAvatarClick = 2131298233;

  public static final int resId166 = 2131299198;

  public static final int onHeaderMoreClick = 2131298363;

  public static final int resId167 = 2131300483;

  public static final int resId168 = 2131299630;

  public static final int resId169 = 2131301176;

  public static final int resId170 = 2131301252;

  public static final int resId171 = 2131299878;

  public static final int resId172 = 2131298608;

  public static final int pendingDelete = 2131297290;

  public static final int resId173 = 2131300628;

  public static final int resId174 = 2131299196;

  public static final int resId175 = 2131302096;

  public static final int getCardBinding = 2131297302;

  public static final int footerBinding = 2131297259;

  public static final int resId176 = 2131300389;

  public static final int resId177 = 2131300640;

  public static final int resId178 = 2131298806;

  public static final int resId179 = 2131302286;

  public static final int resId180 = 2131300525;

  public static final int resId181 = 2131298675;

  public static final int callShowDeleteConfirm = 2131297300;

  /**
   * FileUtils2 is 2131296667 here and 2131231373 in ResourceIdsB, so the name alone does not fix
   * the value.
   */
  public static final int FileUtils2 = 2131296667;

  public static final int callShowEmojiPopup = 2131297934;

  public static final int resId182 = 2131302246;

  public static final int resId183 = 2131299284;

  public static final int resId184 = 2131300641;

  public static final int resId185 = 2131301223;

  public static final int resId186 = 2131301042;

  public static final int resId187 = 2131303153;

  public static final int trackDeleteMomentEvent = 2131298397;

  public static final int resId188 = 2131300914;

  public static final int resId189 = 2131299651;

  public static final int resId190 = 2131303469;

  public static final int resId191 = 2131301452;

  public static final int isMomentClickable = 2131296818;

  public static final int resId192 = 2131301633;

  public static final int praiseCount = 2131297297;

  public static final int resId193 = 2131301076;

  public static final int resId194 = 2131300367;

  public static final int resId195 = 2131302370;

  public static final int resId196 = 2131298591;

  public static final int resId197 = 2131300859;

  public static final int resId198 = 2131300904;

  public static final int resId199 = 2131298606;

  public static final int resId200 = 2131302442;

  public static final int resId201 = 2131299879;

  /**
   * isSelectMoment (2131296668) and isSelectMomentMode (2131297876) hold different numbers.
   * isMomentClickable, a few lines up, is 2131296818.
   */
  public static final int isSelectMoment = 2131296668;

  public static final int toggleLikeAndNotify = 2131298207;

  public static final int comeFrom = 2131296590;

  public static final int resId202 = 2131299751;

  public static final int callTrackDeleteMoment = 2131297942;

  public static final int resId203 = 2131301910;

  public static final int getTag = 2131297771;

  public static final int resId204 = 2131301734;

  public static final int resId205 = 2131299958;

  public static final int resId206 = 2131301629;

  public static final int resId207 = 2131301063;

  public static final int resId208 = 2131303183;

  public static final int getFooterBinding = 2131297313;

  public static final int resId209 = 2131298970;

  public static final int resId210 = 2131301632;

  public static final int resId211 = 2131298610;

  /**
   * createItemView (2131296444) and context (2131296446) differ from ResourceIdsB's 2131230972 and
   * 2131230973 under the same names.
   */
  public static final int createItemView = 2131296444;

  public static final int resId212 = 2131298456;

  public static final int context = 2131296446;

  public static final int position = 2131297294;

  public static final int praiseMomentRequest = 2131298150;

  public static final int resId213 = 2131300888;

  public static final int resId214 = 2131300612;

  public static final int resId215 = 2131301826;

  public static final int resId216 = 2131302631;

  public static final int resId217 = 2131299957;

  public static final int resId218 = 2131300572;

  public static final int resId219 = 2131298709;

  public static final int resId220 = 2131299301;

  public static final int onFooterPraiseClick = 2131298195;

  /**
   * resId221 is the highest numbered name. Each number from resId1 up to it appears exactly once
   * in the class.
   */
  public static final int resId221 = 2131301781;

  // Ids the echo view bindings read (values from R).
  public static final int actionText = R.id.actionText;
  /**
   * tv_desc, tv_dot and redV2DotTextMargin take their values from R.id like the rest. None of
   * these fields depends on another, so their order in the class does not change any value.
   */
  public static final int tv_desc = R.id.tv_desc;
  public static final int tv_dot = R.id.tv_dot;
  public static final int redV2DotTextMargin = R.id.redV2DotTextMargin;
  /**
   * actionTextId and actionText are two different R.id fields. The same name and name-plus-Id
   * pairing recurs below, as in badgeImage and badgeImageId, emptyImage and emptyImageId, and
   * headerLayout and headerLayoutId. The constant used has to match the exact id the view was
   * given.
   */
  public static final int actionTextId = R.id.actionTextId;
  public static final int appBarId = R.id.appBarId;
  public static final int appBarLayoutId = R.id.appBarLayoutId;
  public static final int avatarViewId = R.id.avatarViewId;
  public static final int badgeImage = R.id.badgeImage;
  public static final int badgeImageId = R.id.badgeImageId;
  public static final int blindBoxButtonLayout = R.id.blindBoxButtonLayout;
  public static final int blindBoxContentLayout = R.id.blindBoxContentLayout;
  public static final int blindBoxCountText = R.id.blindBoxCountText;
  public static final int blindBoxDescriptionText = R.id.blindBoxDescriptionText;
  public static final int blindBoxFooterLayout = R.id.blindBoxFooterLayout;
  public static final int blindBoxRecyclerView = R.id.blindBoxRecyclerView;
  public static final int blindBoxSubtitleText = R.id.blindBoxSubtitleText;
  public static final int blindBoxTopImage = R.id.blindBoxTopImage;
  public static final int bottomBarId = R.id.bottomBarId;
  public static final int bottomLeftImage = R.id.bottomLeftImage;
  public static final int bottomRightImage = R.id.bottomRightImage;
  public static final int cancelButton = R.id.cancelButton;
  public static final int cardViewId = R.id.cardViewId;
  public static final int centerImage = R.id.centerImage;
  public static final int collapsingToolbarId = R.id.collapsingToolbarId;
  public static final int confirmButton = R.id.confirmButton;
  public static final int constraintLayoutId = R.id.constraintLayoutId;
  /**
   * The container ids run from Two to Nine, eight fields in all, listed alphabetically rather than
   * in number order.
   */
  public static final int containerEightId = R.id.containerEightId;
  public static final int containerFiveId = R.id.containerFiveId;
  public static final int containerFourId = R.id.containerFourId;
  public static final int containerNineId = R.id.containerNineId;
  public static final int containerSevenId = R.id.containerSevenId;
  public static final int containerSixId = R.id.containerSixId;
  public static final int containerThreeId = R.id.containerThreeId;
  public static final int containerTwoId = R.id.containerTwoId;
  public static final int contentLayout = R.id.contentLayout;
  public static final int contentLayoutId = R.id.contentLayoutId;
  public static final int countTextId = R.id.countTextId;
  public static final int coverImageId = R.id.coverImageId;
  public static final int descriptionText = R.id.descriptionText;
  public static final int dialogTitleText = R.id.dialogTitleText;
  public static final int effectViewId = R.id.effectViewId;
  /**
   * Snake-case and camelCase names with the same words, such as first_image and firstImage or
   * fifth_image and fifthImage, read distinct R.id fields. Swapping one for the other refers to a
   * different view id.
   */
  public static final int eight_image = R.id.eight_image;
  public static final int emptyImage = R.id.emptyImage;
  public static final int emptyImageId = R.id.emptyImageId;
  public static final int emptyLayoutId = R.id.emptyLayoutId;
  public static final int fifthImage = R.id.fifthImage;
  public static final int fifth_image = R.id.fifth_image;
  public static final int findTitleTextId = R.id.findTitleTextId;
  public static final int firstImage = R.id.firstImage;
  public static final int firstImageId = R.id.firstImageId;
  public static final int firstLayout = R.id.firstLayout;
  public static final int firstLayoutId = R.id.firstLayoutId;
  public static final int firstStateText = R.id.firstStateText;
  public static final int firstStateTextId = R.id.firstStateTextId;
  public static final int firstSvgViewId = R.id.firstSvgViewId;
  public static final int firstText = R.id.firstText;
  public static final int first_image = R.id.first_image;
  public static final int first_linear_layout = R.id.first_linear_layout;
  public static final int first_svg = R.id.first_svg;
  public static final int first_text = R.id.first_text;
  public static final int flexLayoutId = R.id.flexLayoutId;
  public static final int footerLayout = R.id.footerLayout;
  public static final int footerLayoutId = R.id.footerLayoutId;
  /**
   * The forbidden-words text ids are four fields, First through Fourth.
   */
  public static final int forbiddenWordsFirstText = R.id.forbiddenWordsFirstText;
  public static final int forbiddenWordsFourthText = R.id.forbiddenWordsFourthText;
  public static final int forbiddenWordsSecondText = R.id.forbiddenWordsSecondText;
  public static final int forbiddenWordsThirdText = R.id.forbiddenWordsThirdText;
  public static final int fourthImage = R.id.fourthImage;
  public static final int fourth_image = R.id.fourth_image;
  public static final int fourth_layer = R.id.fourth_layer;
  public static final int fragmentContainerId = R.id.fragmentContainerId;
  public static final int frameBottomId = R.id.frameBottomId;
  public static final int frameExtraId = R.id.frameExtraId;
  public static final int frameLayoutId = R.id.frameLayoutId;
  public static final int frameLeftId = R.id.frameLeftId;
  public static final int frameMiddleId = R.id.frameMiddleId;
  public static final int frameRightId = R.id.frameRightId;
  public static final int frameTopId = R.id.frameTopId;
  /**
   * friendRoomsContainer's R.id entry is also read by fragmentContainer further down, so both
   * names give one id.
   */
  public static final int friendRoomsContainer = R.id.friendRoomsContainer;
  public static final int friend_back_icon = R.id.friend_back_icon;
  public static final int friend_count = R.id.friend_count;
  public static final int friend_empty_text = R.id.friend_empty_text;
  public static final int friend_list = R.id.friend_list;
  public static final int friend_more_icon = R.id.friend_more_icon;
  public static final int friend_refresh_layout = R.id.friend_refresh_layout;
  public static final int friend_subtitle_text = R.id.friend_subtitle_text;
  public static final int friend_title_text = R.id.friend_title_text;
  public static final int gardenContentLayoutId = R.id.gardenContentLayoutId;
  public static final int head_tab_layout = R.id.head_tab_layout;
  public static final int headerLayout = R.id.headerLayout;
  public static final int headerLayoutId = R.id.headerLayoutId;
  public static final int heartMatchButton = R.id.heartMatchButton;
  public static final int heartMatchContainer = R.id.heartMatchContainer;
  public static final int heartMatchLeftImage = R.id.heartMatchLeftImage;
  public static final int heartMatchRightImage = R.id.heartMatchRightImage;
  public static final int heartMatchSubtitleText = R.id.heartMatchSubtitleText;
  public static final int heartMatchSvgaImage = R.id.heartMatchSvgaImage;
  public static final int heartMatchTitleText = R.id.heartMatchTitleText;
  public static final int hintTextId = R.id.hintTextId;
  public static final int iconImage = R.id.iconImage;
  public static final int imageArrowId = R.id.imageArrowId;
  public static final int imageAvatarId = R.id.imageAvatarId;
  public static final int imageBackgroundId = R.id.imageBackgroundId;
  public static final int imageBadgeId = R.id.imageBadgeId;
  public static final int imageCloseId = R.id.imageCloseId;
  public static final int imageCoverId = R.id.imageCoverId;
  public static final int imageFilterId = R.id.imageFilterId;
  public static final int imageIconId = R.id.imageIconId;
  public static final int imageMoreId = R.id.imageMoreId;
  public static final int imageShareId = R.id.imageShareId;
  public static final int infoText = R.id.infoText;
  public static final int inviteImage = R.id.inviteImage;
  public static final int inviteText = R.id.inviteText;
  public static final int joinButton = R.id.joinButton;
  public static final int ktvBottomLeftImage = R.id.ktvBottomLeftImage;
  public static final int ktvBottomRightImage = R.id.ktvBottomRightImage;
  public static final int ktvTopRightImage = R.id.ktvTopRightImage;
  public static final int lastImageId = R.id.lastImageId;
  public static final int layoutPlayId = R.id.layoutPlayId;
  public static final int leftImageId = R.id.leftImageId;
  public static final int leftLayout = R.id.leftLayout;
  public static final int listViewId = R.id.listViewId;
  /**
   * The live-room ids hold seven image fields, First through Seventh, and text fields only for
   * First through Fifth.
   */
  public static final int liveRoomFifthImageId = R.id.liveRoomFifthImageId;
  public static final int liveRoomFifthTextId = R.id.liveRoomFifthTextId;
  public static final int liveRoomFirstImageId = R.id.liveRoomFirstImageId;
  public static final int liveRoomFirstTextId = R.id.liveRoomFirstTextId;
  public static final int liveRoomFourthImageId = R.id.liveRoomFourthImageId;
  public static final int liveRoomFourthTextId = R.id.liveRoomFourthTextId;
  public static final int liveRoomSecondImageId = R.id.liveRoomSecondImageId;
  public static final int liveRoomSecondTextId = R.id.liveRoomSecondTextId;
  public static final int liveRoomSeventhImageId = R.id.liveRoomSeventhImageId;
  public static final int liveRoomSixthImageId = R.id.liveRoomSixthImageId;
  public static final int liveRoomThirdImageId = R.id.liveRoomThirdImageId;
  public static final int liveRoomThirdTextId = R.id.liveRoomThirdTextId;
  public static final int loadingViewId = R.id.loadingViewId;
  public static final int mineralFlyViewId = R.id.mineralFlyViewId;
  public static final int notifyViewId = R.id.notifyViewId;
  public static final int p_rv_party_tt = R.id.p_rv_party_tt;
  public static final int page_vp = R.id.page_vp;
  public static final int pagerId = R.id.pagerId;
  public static final int partyListImage = R.id.partyListImage;
  public static final int partyRecyclerView = R.id.partyRecyclerView;
  public static final int partyRefreshLayout = R.id.partyRefreshLayout;
  public static final int partyTabLayout = R.id.partyTabLayout;
  public static final int party_second_image = R.id.party_second_image;
  public static final int party_third_image = R.id.party_third_image;
  public static final int playRefreshLayoutId = R.id.playRefreshLayoutId;
  public static final int play_action_icon = R.id.play_action_icon;
  public static final int play_app_bar = R.id.play_app_bar;
  public static final int play_background_image = R.id.play_background_image;
  public static final int play_collapsing_toolbar = R.id.play_collapsing_toolbar;
  public static final int play_first_svga_view = R.id.play_first_svga_view;
  public static final int play_more_container = R.id.play_more_container;
  public static final int play_second_svga_view = R.id.play_second_svga_view;
  public static final int play_state_text_view = R.id.play_state_text_view;
  public static final int play_tag_group_layout = R.id.play_tag_group_layout;
  public static final int play_tag_group_recycle_view = R.id.play_tag_group_recycle_view;
  public static final int play_top_container = R.id.play_top_container;
  public static final int play_view_pager = R.id.play_view_pager;
  public static final int priceText = R.id.priceText;
  public static final int recyclerViewId = R.id.recyclerViewId;
  public static final int redPackageFlyViewId = R.id.redPackageFlyViewId;
  /**
   * The redPacket First, Second, Third and Fourth ids mix Image, Text and TextId forms. For
   * example, redPacketFirstText and redPacketFirstTextId are separate R fields.
   */
  public static final int redPacketFirstImage = R.id.redPacketFirstImage;
  public static final int redPacketFirstText = R.id.redPacketFirstText;
  public static final int redPacketFirstTextId = R.id.redPacketFirstTextId;
  public static final int redPacketFourthTextId = R.id.redPacketFourthTextId;
  public static final int redPacketSecondImage = R.id.redPacketSecondImage;
  public static final int redPacketSecondImageId = R.id.redPacketSecondImageId;
  public static final int redPacketSecondText = R.id.redPacketSecondText;
  public static final int redPacketSecondTextId = R.id.redPacketSecondTextId;
  public static final int redPacketThirdTextId = R.id.redPacketThirdTextId;
  public static final int refreshLayoutId = R.id.refreshLayoutId;
  public static final int rightImageId = R.id.rightImageId;
  public static final int roomListId = R.id.roomListId;
  public static final int roundedFrameId = R.id.roundedFrameId;
  public static final int s_asbv_party_tt = R.id.s_asbv_party_tt;
  public static final int search_back_icon = R.id.search_back_icon;
  public static final int search_clear_icon = R.id.search_clear_icon;
  public static final int search_container = R.id.search_container;
  public static final int search_icon = R.id.search_icon;
  public static final int search_input = R.id.search_input;
  public static final int search_loading_view = R.id.search_loading_view;
  public static final int search_recycler_view = R.id.search_recycler_view;
  public static final int search_text = R.id.search_text;
  public static final int secondImage = R.id.secondImage;
  public static final int secondLayout = R.id.secondLayout;
  public static final int secondLayoutId = R.id.secondLayoutId;
  public static final int secondStateText = R.id.secondStateText;
  public static final int secondStateTextId = R.id.secondStateTextId;
  public static final int secondSvgViewId = R.id.secondSvgViewId;
  public static final int secondText = R.id.secondText;
  public static final int second_image = R.id.second_image;
  public static final int second_linear_layout = R.id.second_linear_layout;
  public static final int second_text = R.id.second_text;
  public static final int seventh_image = R.id.seventh_image;
  /**
   * The sign-day text ids are nine fields, First through Ninth, listed alphabetically, so the
   * Eighth field comes before the First. The two sign-tip ids follow them.
   */
  public static final int signDayListEighthTextId = R.id.signDayListEighthTextId;
  public static final int signDayListFifthTextId = R.id.signDayListFifthTextId;
  public static final int signDayListFirstTextId = R.id.signDayListFirstTextId;
  public static final int signDayListFourthTextId = R.id.signDayListFourthTextId;
  public static final int signDayListNinthTextId = R.id.signDayListNinthTextId;
  public static final int signDayListSecondTextId = R.id.signDayListSecondTextId;
  public static final int signDayListSeventhTextId = R.id.signDayListSeventhTextId;
  public static final int signDayListSixthTextId = R.id.signDayListSixthTextId;
  public static final int signDayListThirdTextId = R.id.signDayListThirdTextId;
  public static final int signTipFirstTextId = R.id.signTipFirstTextId;
  public static final int signTipSecondTextId = R.id.signTipSecondTextId;
  public static final int sixth_image = R.id.sixth_image;
  public static final int stateContainerId = R.id.stateContainerId;
  public static final int subtitleText = R.id.subtitleText;
  public static final int subtitleTextId = R.id.subtitleTextId;
  public static final int svgaEffectId = R.id.svgaEffectId;
  public static final int tab_content_text = R.id.tab_content_text;
  public static final int tab_dot_text = R.id.tab_dot_text;
  public static final int tab_red_dot_text = R.id.tab_red_dot_text;
  public static final int tab_subtitle_text = R.id.tab_subtitle_text;
  public static final int tab_title_text = R.id.tab_title_text;
  public static final int thirdImage = R.id.thirdImage;
  public static final int thirdLayoutId = R.id.thirdLayoutId;
  public static final int thirdStateText = R.id.thirdStateText;
  public static final int thirdStateTextId = R.id.thirdStateTextId;
  public static final int thirdText = R.id.thirdText;
  public static final int third_text = R.id.third_text;
  public static final int thirdi_image = R.id.thirdi_image;
  public static final int titleBar = R.id.titleBar;
  public static final int titleText = R.id.titleText;
  public static final int titleTextId = R.id.titleTextId;
  public static final int title_layout = R.id.title_layout;
  public static final int together_play_cover_image = R.id.together_play_cover_image;
  public static final int together_play_iv = R.id.together_play_iv;
  public static final int together_play_multi_num = R.id.together_play_multi_num;
  public static final int together_play_name_tab = R.id.together_play_name_tab;
  public static final int toolbarId = R.id.toolbarId;
  public static final int topRightImage = R.id.topRightImage;
  public static final int view_pager = R.id.view_pager;
  public static final int wrapperRoomListId = R.id.wrapperRoomListId;
    /**
     * From here the fields are indented deeper and mix fully qualified R references with short
     * ones. Both forms read the imported R class, so ic_home_empty and cl_room_item come from the
     * same id table.
     */
    public static final int ic_home_empty = com.fennevik.R.id.ic_home_empty;
    public static final int recyclerView = com.fennevik.R.id.recyclerView;
    public static final int cl_room_item = R.id.cl_room_item;
    public static final int svga_live_status = R.id.svga_live_status;
    public static final int iv_leader_avatar = R.id.iv_leader_avatar;
    public static final int tv_room_title = R.id.tv_room_title;
    public static final int tv_leader_nickname = R.id.tv_leader_nickname;
    public static final int tv_sort_value = R.id.tv_sort_value;
    public static final int fl_container = R.id.fl_container;
    /**
     * The online-avatar ids are five numbered fields, 1 through 5.
     */
    public static final int iv_online_avatar_1 = R.id.iv_online_avatar_1;
    public static final int iv_online_avatar_2 = R.id.iv_online_avatar_2;
    public static final int iv_online_avatar_3 = R.id.iv_online_avatar_3;
    public static final int iv_online_avatar_4 = R.id.iv_online_avatar_4;
    public static final int iv_online_avatar_5 = R.id.iv_online_avatar_5;
    public static final int iv_show_type_badge = R.id.iv_show_type_badge;
    public static final int roomLayout = R.id.roomLayout;
    public static final int statusEffect = R.id.statusEffect;
    public static final int guestAvatar = R.id.guestAvatar;
    public static final int roomTitle = R.id.roomTitle;
    public static final int guestAge = R.id.guestAge;
    public static final int guestNickname = R.id.guestNickname;
    public static final int leaderAvatar = R.id.leaderAvatar;
    public static final int leaderName = R.id.leaderName;
    public static final int nameplate = R.id.nameplate;
    public static final int sameCity = R.id.sameCity;
    public static final int locationLayout = R.id.locationLayout;
    public static final int locationCity = R.id.locationCity;
    /**
     * fragmentContainer reads R.id.friendRoomsContainer, not an entry of its own. It therefore
     * equals friendRoomsContainer and differs from fragmentContainerId, which reads
     * R.id.fragmentContainerId.
     */
    public static final int fragmentContainer = R.id.friendRoomsContainer;
    public static final int familyConfirmText = com.fennevik.R.id.familyConfirmText;
    public static final int familyTitleText = com.fennevik.R.id.familyTitleText;
    public static final int matchStateText = com.fennevik.R.id.matchStateText;
    public static final int matchSvgaImage = com.fennevik.R.id.matchSvgaImage;
    public static final int matchText = com.fennevik.R.id.matchText;
    public static final int newUserImage = com.fennevik.R.id.newUserImage;
    public static final int newUserInfoText = com.fennevik.R.id.newUserInfoText;
    public static final int newUserTitleText = com.fennevik.R.id.newUserTitleText;
    /**
     * These redPacket ids (Amount, ImageView, Subtitle, Title) are separate R fields from the
     * redPacketFirst and redPacketSecond ids above. A binding for one set cannot use the other's
     * constants.
     */
    public static final int redPacketAmountText = com.fennevik.R.id.redPacketAmountText;
    public static final int redPacketImageView = com.fennevik.R.id.redPacketImageView;
    public static final int redPacketSubtitleText = com.fennevik.R.id.redPacketSubtitleText;
    public static final int redPacketTitleText = com.fennevik.R.id.redPacketTitleText;
    public static final int roomRecyclerView = com.fennevik.R.id.roomRecyclerView;
    public static final int withdrawActionText = com.fennevik.R.id.withdrawActionText;
    public static final int withdrawBottomFrame = com.fennevik.R.id.withdrawBottomFrame;
    public static final int withdrawStateText = com.fennevik.R.id.withdrawStateText;
    public static final int withdrawSubtitleText = com.fennevik.R.id.withdrawSubtitleText;
    public static final int withdrawTopFrame = com.fennevik.R.id.withdrawTopFrame;
    public static final int iv_play_together_avatar = R.id.iv_play_together_avatar;
    public static final int tv_play_together_title = R.id.tv_play_together_title;
    public static final int tv_room_id = R.id.tv_room_id;
    public static final int layout_pretty_id = R.id.layout_pretty_id;
    public static final int tv_pretty_id = R.id.tv_pretty_id;
    /**
     * iv_avatar is its own R.id field, distinct from avatarViewId, imageAvatarId and the leader
     * and online avatar ids. Each reads a different entry.
     */
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int tv_nickname = R.id.tv_nickname;
    public static final int ll_join = R.id.ll_join;
    public static final int iv_gender = R.id.iv_gender;
    public static final int tv_age = R.id.tv_age;
    public static final int ll_container = R.id.ll_container;
    public static final int tv_province = R.id.tv_province;
    public static final int iv_same_province = R.id.iv_same_province;
    /**
     * tv_title differs from titleText, titleTextId, tv_room_title and tv_play_together_title.
     * tv_join is separate from joinButton and ll_join.
     */
    public static final int tv_title = R.id.tv_title;
    public static final int tv_join = R.id.tv_join;
}
