package app.resources3;

/**
 * Constant int ids in the layout range; the names do not describe the values and stand as they
 * are.
 */
public final class LayoutIds {
    /**
     * The values are not in numeric order, so a new id cannot be placed by position.
     */
    public static final int showOperationDialog = 2131493780;
    public static final int headerBinding = 2131493304;
    public static final int layoutItem01 = 2131493870;
    public static final int refreshFooter = 2131493638;
    public static final int layoutItem02 = 2131493871;
    public static final int layoutItem03 = 2131493817;
    public static final int layoutItem04 = 2131494973;
    public static final int getPraiseCount = 2131493367;
    public static final int restoreAlphaAfterMenu = 2131493777;
    public static final int fromLoveSpace = 2131493272;
    public static final int layoutItem05 = 2131493814;
    public static final int bindFooterCommentListener = 2131493670;
    public static final int getComeFrom = 2131493343;
    public static final int layoutItem06 = 2131493835;
    public static final int callTrackMomentSensor = 2131493536;
    public static final int restoreAlphaAfterEmojiMenu = 2131493779;
    public static final int layoutItem07 = 2131493792;
    public static final int bindFooterPraise = 2131493700;
    public static final int layoutItem08 = 2131493872;
    public static final int layoutItem09 = 2131493887;
    public static final int bindHeaderClick = 2131493730;
    public static final int getDialog = 2131493388;
    public static final int layoutItem10 = 2131494074;
    public static final int layoutItem11 = 2131493833;
    public static final int getPosition = 2131493418;
    public static final int layoutItem12 = 2131493786;
    public static final int layoutItem13 = 2131493822;
    public static final int onThumbTouch = 2131493619;
    public static final int getContext = 2131493602;
    public static final int layoutItem14 = 2131493875;
    public static final int layoutItem15 = 2131493876;
    public static final int videoManagerKey = 2131493045;
    public static final int layoutItem16 = 2131493013;
    public static final int bindClickListeners = 2131493773;
    public static final int layoutItem17 = 2131494843;
    public static final int layoutItem18 = 2131493841;
    public static final int deleteMoment = 2131493595;
    public static final int decrementPraiseStatic = 2131493543;
    public static final int layoutItem19 = 2131493791;
    public static final int getCardView = 2131493610;
    public static final int layoutItem20 = 2131493880;
    public static final int isViewNearBottom = 2131493618;
    public static final int layoutItem21 = 2131494079;
    public static final int layoutItem22 = 2131493821;
    public static final int callShowOperationDialog = 2131493566;
    public static final int layoutItem23 = 2131493834;
    public static final int setPendingDelete = 2131493564;
    public static final int listener = 2131493271;
    public static final int layoutItem24 = 2131493844;
    public static final int layoutItem25 = 2131493850;
    public static final int showDeleteConfirm = 2131493597;
    public static final int layoutItem26 = 2131493796;
    public static final int layoutItem27 = 2131493838;
    public static final int layoutItem28 = 2131493000;
    public static final int setPraiseCount = 2131493563;
    public static final int layoutItem29 = 2131494080;
    public static final int showLike = 2131493224;
    public static final int trackMomentSensor = 2131493612;
    public static final int layoutItem30 = 2131493617;
    public static final int layoutItem31 = 2131493803;
    public static final int decrementPraise = 2131493633;
    public static final int layoutItem32 = 2131493883;
    public static final int layoutItem33 = 2131493843;
    public static final int layoutItem34 = 2131493801;
    public static final int onFooterCommentClick = 2131493702;
    public static final int trackMomentClick = 2131493611;
    public static final int toggleLikeState = 2131493713;
    public static final int layoutItem35 = 2131493783;
    public static final int layoutItem36 = 2131493812;
    public static final int getVideoManagerKey = 2131493532;
    public static final int cardView = 2131493277;
    public static final int layoutItem37 = 2131493790;
    public static final int trackClickFromType = 2131493533;
    public static final int showEmojiPopup = 2131493778;
    public static final int layoutItem38 = 2131493784;
    public static final int layoutItem39 = 2131493845;
    public static final int layoutItem40 = 2131493886;
    public static final int layoutItem41 = 2131493793;
    public static final int getListener = 2131493337;
    public static final int requestIgnoreMoment = 2131493782;
    public static final int layoutItem42 = 2131493839;
    public static final int layoutItem43 = 2131493884;
    public static final int callRequestIgnoreMoment = 2131493594;
    public static final int callPraiseMoment = 2131493559;
    public static final int callDeleteMoment = 2131493309;
    public static final int layoutItem44 = 2131493874;
    public static final int layoutItem45 = 2131493873;
    public static final int isSelectMomentMode = 2131493542;
    public static final int layoutItem46 = 2131493632;
    public static final int layoutItem47 = 2131493789;
    public static final int tag = 2131493275;
    public static final int layoutItem48 = 2131493866;
    public static final int bindHeaderVisibility = 2131493775;
    public static final int layoutItem49 = 2131493810;
    public static final int layoutItem50 = 2131493877;
    public static final int cardBinding = 2131493278;
    public static final int onSurfaceTouch = 2131493631;
    public static final int onAvatarClick = 2131493772;
    public static final int layoutItem51 = 2131493879;
    public static final int onHeaderMoreClick = 2131493776;
    public static final int layoutItem52 = 2131493809;
    public static final int pendingDelete = 2131493305;
    public static final int layoutItem53 = 2131493878;
    public static final int getCardBinding = 2131493335;
    public static final int footerBinding = 2131493303;
    public static final int layoutItem54 = 2131493840;
    public static final int layoutItem55 = 2131493820;
    public static final int callShowDeleteConfirm = 2131493310;
    /**
     * A layout id with the same name as an entry in each of the other id classes; the values
     * differ per class.
     */
    public static final int FileUtils2 = 2131493052;
    public static final int callShowEmojiPopup = 2131493565;
    public static final int layoutItem56 = 2131493881;
    public static final int trackDeleteMomentEvent = 2131493781;
    public static final int isMomentClickable = 2131493270;
    public static final int praiseCount = 2131493307;
    public static final int layoutItem57 = 2131493800;
    public static final int layoutItem58 = 2131493802;
    public static final int isSelectMoment = 2131493053;
    public static final int toggleLikeAndNotify = 2131493712;
    public static final int comeFrom = 2131493046;
    public static final int callTrackDeleteMoment = 2131493567;
    public static final int getTag = 2131493527;
    public static final int getFooterBinding = 2131493336;
    public static final int layoutItem59 = 2131493869;
    public static final int layoutItem60 = 2131493811;
    public static final int createItemView = 2131493039;
    public static final int layoutItem61 = 2131493785;
    public static final int context = 2131493040;
    public static final int position = 2131493306;
    public static final int praiseMomentRequest = 2131493634;
    public static final int layoutItem62 = 2131493831;
    public static final int layoutItem63 = 2131493882;
    public static final int onFooterPraiseClick = 2131493701;
}
