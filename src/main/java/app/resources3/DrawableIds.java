package app.resources3;

/**
 * Ids in the drawable range; most names repeat the layout ids but every value differs, so ids must
 * be taken from the class of the matching resource type.
 */
public final class DrawableIds {
    public static final int showOperationDialog = 2131233057;
    public static final int headerBinding = 2131231094;
    public static final int refreshFooter = 2131231900;
    public static final int drawableItem01 = 2131233219;
    public static final int getPraiseCount = 2131231503;
    public static final int restoreAlphaAfterMenu = 2131233032;
    public static final int fromLoveSpace = 2131231084;
    public static final int drawableItem02 = 2131233181;
    public static final int bindFooterCommentListener = 2131232226;
    public static final int getComeFrom = 2131231502;
    public static final int drawableItem03 = 2131233248;
    public static final int callTrackMomentSensor = 2131231509;
    public static final int restoreAlphaAfterEmojiMenu = 2131233045;
    public static final int drawableItem04 = 2131233134;
    public static final int bindFooterPraise = 2131232227;
    public static final int bindHeaderClick = 2131232995;
    public static final int getDialog = 2131231504;
    public static final int drawableItem05 = 2131233244;
    public static final int getPosition = 2131231505;
    public static final int drawableItem06 = 2131233107;
    public static final int drawableItem07 = 2131233240;
    public static final int onThumbTouch = 2131231894;
    public static final int getContext = 2131231883;
    /**
     * Values in this class span more than one block, so closeness of values says nothing about
     * related resources.
     */
    public static final int videoManagerKey = 2131230930;
    public static final int drawableItem08 = 2131230862;
    public static final int bindClickListeners = 2131233020;
    public static final int drawableItem09 = 2131234620;
    public static final int deleteMoment = 2131231881;
    public static final int decrementPraiseStatic = 2131231771;
    public static final int drawableItem10 = 2131233133;
    public static final int getCardView = 2131231884;
    public static final int isViewNearBottom = 2131231893;
    public static final int drawableItem11 = 2131233227;
    public static final int callShowOperationDialog = 2131231878;
    public static final int drawableItem12 = 2131233245;
    public static final int setPendingDelete = 2131231869;
    public static final int listener = 2131231016;
    public static final int drawableItem13 = 2131234762;
    public static final int showDeleteConfirm = 2131231882;
    public static final int drawableItem14 = 2131233140;
    public static final int drawableItem15 = 2131233249;
    public static final int drawableItem16 = 2131230857;
    public static final int setPraiseCount = 2131231850;
    public static final int showLike = 2131231014;
    public static final int trackMomentSensor = 2131231886;
    public static final int drawableItem17 = 2131231892;
    public static final int drawableItem18 = 2131233160;
    public static final int decrementPraise = 2131231897;
    public static final int drawableItem19 = 2131234759;
    public static final int drawableItem20 = 2131233144;
    public static final int onFooterCommentClick = 2131232295;
    public static final int trackMomentClick = 2131231885;
    public static final int toggleLikeState = 2131232994;
    public static final int drawableItem21 = 2131233069;
    public static final int drawableItem22 = 2131233180;
    public static final int getVideoManagerKey = 2131231507;
    public static final int cardView = 2131231086;
    public static final int drawableItem23 = 2131233124;
    public static final int trackClickFromType = 2131231508;
    public static final int showEmojiPopup = 2131233044;
    public static final int drawableItem24 = 2131233096;
    public static final int drawableItem25 = 2131233137;
    public static final int getListener = 2131231501;
    public static final int requestIgnoreMoment = 2131233067;
    public static final int drawableItem26 = 2131234315;
    public static final int callRequestIgnoreMoment = 2131231880;
    public static final int callPraiseMoment = 2131231772;
    public static final int callDeleteMoment = 2131231134;
    public static final int isSelectMomentMode = 2131231770;
    public static final int drawableItem27 = 2131231896;
    public static final int drawableItem28 = 2131233121;
    public static final int tag = 2131231085;
    public static final int bindHeaderVisibility = 2131233024;
    public static final int drawableItem29 = 2131233169;
    public static final int cardBinding = 2131231087;
    public static final int onSurfaceTouch = 2131231895;
    public static final int onAvatarClick = 2131233019;
    public static final int onHeaderMoreClick = 2131233030;
    public static final int drawableItem30 = 2131233164;
    public static final int pendingDelete = 2131231095;
    public static final int getCardBinding = 2131231499;
    public static final int footerBinding = 2131231088;
    public static final int drawableItem31 = 2131234501;
    public static final int drawableItem32 = 2131233225;
    public static final int callShowDeleteConfirm = 2131231355;
    public static final int FileUtils2 = 2131231012;
    public static final int callShowEmojiPopup = 2131231870;
    public static final int trackDeleteMomentEvent = 2131233058;
    public static final int isMomentClickable = 2131231015;
    public static final int praiseCount = 2131231133;
    public static final int drawableItem33 = 2131233141;
    public static final int drawableItem34 = 2131233159;
    public static final int isSelectMoment = 2131231013;
    public static final int toggleLikeAndNotify = 2131232592;
    public static final int comeFrom = 2131230996;
    public static final int callTrackDeleteMoment = 2131231879;
    public static final int getTag = 2131231506;
    public static final int getFooterBinding = 2131231500;
    public static final int drawableItem35 = 2131233170;
    public static final int createItemView = 2131230905;
    public static final int drawableItem36 = 2131233106;
    public static final int context = 2131230906;
    public static final int position = 2131231131;
    public static final int praiseMomentRequest = 2131231899;
    public static final int drawableItem37 = 2131233241;
    public static final int onFooterPraiseClick = 2131232294;
}
