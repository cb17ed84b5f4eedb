/*
 * Holds int constants keyed by the same names used in Attrs and Layouts, plus a block of
 * color-prefixed names found only here. Every value is a literal, so each field is a compile-time
 * constant that can serve as a switch case label and is copied into callers when they compile.
 * Names such as position or tag repeat across classes with different numbers, so a caller has to
 * qualify each one with Colors to get the value from this class.
 */
package app.attrs;

public final class Colors
{
    /**
     * colorPrimary and the other color-prefixed fields (colorDivider, colorHint, colorSecondary,
     * colorMuted, colorOverlay, colorBorder, colorTint, colorSelected) have no namesake in any
     * sibling class.
     */
    public static final int colorPrimary = 2131165742;

    public static final int headerBinding = 2131165343;

    public static final int refreshFooter = 2131165646;

    public static final int getPraiseCount = 2131165519;

    /**
     * restoreAlphaAfterMenu and restoreAlphaAfterEmojiMenu are distinct fields with distinct
     * literals, and neither appears in the other classes of this package.
     */
    public static final int restoreAlphaAfterMenu = 2131165733;

    public static final int fromLoveSpace = 2131165323;

    public static final int bindFooterCommentListener = 2131165668;

    public static final int getComeFrom = 2131165518;

    public static final int callTrackMomentSensor = 2131165530;

    public static final int restoreAlphaAfterEmojiMenu = 2131165738;

    public static final int colorDivider = 2131165764;

    public static final int bindFooterPraise = 2131165669;

    /**
     * bindHeaderClick is shared only with Layouts; bindClickListeners, bindHeaderVisibility,
     * onAvatarClick and onHeaderMoreClick exist in this class alone.
     */
    public static final int bindHeaderClick = 2131165704;

    public static final int getDialog = 2131165520;

    public static final int getPosition = 2131165521;

    public static final int colorHint = 2131165756;

    public static final int onThumbTouch = 2131165630;

    public static final int getContext = 2131165589;

    public static final int videoManagerKey = 2131165305;

    /**
     * placeholderColor, strokeColor, headerColor, footerColor and emptyColor carry a Color suffix,
     * while fields with the same prefixes elsewhere take suffixes such as Size, Layout, Text,
     * Style or Width; each is a separate literal.
     */
    public static final int placeholderColor = 2131165299;

    public static final int bindClickListeners = 2131165717;

    public static final int deleteMoment = 2131165587;

    public static final int decrementPraiseStatic = 2131165575;

    public static final int colorSecondary = 2131165759;

    public static final int getCardView = 2131165621;

    public static final int isViewNearBottom = 2131165629;

    public static final int callShowOperationDialog = 2131165581;

    public static final int setPendingDelete = 2131165578;

    public static final int listener = 2131165318;

    public static final int showDeleteConfirm = 2131165588;

    public static final int strokeColor = 2131165298;

    public static final int setPraiseCount = 2131165577;

    public static final int showLike = 2131165313;

    public static final int trackMomentSensor = 2131165624;

    public static final int headerColor = 2131165628;

    public static final int decrementPraise = 2131165644;

    public static final int onFooterCommentClick = 2131165690;

    public static final int trackMomentClick = 2131165622;

    public static final int toggleLikeState = 2131165703;

    public static final int colorMuted = 2131165746;

    public static final int getVideoManagerKey = 2131165523;

    public static final int cardView = 2131165337;

    public static final int colorOverlay = 2131165758;

    public static final int trackClickFromType = 2131165524;

    /**
     * showEmojiPopup differs from callShowEmojiPopup further down: the two hold different
     * literals, and only the call-prefixed one also exists in Attrs, Layouts and Strings.
     */
    public static final int showEmojiPopup = 2131165736;

    public static final int colorBorder = 2131165748;

    public static final int getListener = 2131165517;

    /**
     * Likewise requestIgnoreMoment is separate from callRequestIgnoreMoment, and
     * trackDeleteMomentEvent is separate from callTrackDeleteMoment.
     */
    public static final int requestIgnoreMoment = 2131165745;

    public static final int callRequestIgnoreMoment = 2131165583;

    public static final int callPraiseMoment = 2131165576;

    public static final int callDeleteMoment = 2131165503;

    public static final int isSelectMomentMode = 2131165531;

    public static final int footerColor = 2131165643;

    public static final int colorTint = 2131165757;

    public static final int tag = 2131165328;

    public static final int bindHeaderVisibility = 2131165722;

    public static final int cardBinding = 2131165338;

    public static final int onSurfaceTouch = 2131165642;

    public static final int onAvatarClick = 2131165715;

    public static final int onHeaderMoreClick = 2131165727;

    public static final int pendingDelete = 2131165344;

    public static final int getCardBinding = 2131165515;

    public static final int footerBinding = 2131165341;

    public static final int callShowDeleteConfirm = 2131165508;

    public static final int FileUtils2 = 2131165308;

    public static final int callShowEmojiPopup = 2131165580;

    public static final int trackDeleteMomentEvent = 2131165744;

    public static final int isMomentClickable = 2131165317;

    public static final int praiseCount = 2131165502;

    public static final int emptyColor = 2131165309;

    public static final int toggleLikeAndNotify = 2131165702;

    public static final int comeFrom = 2131165306;

    public static final int callTrackDeleteMoment = 2131165582;

    public static final int getTag = 2131165522;

    public static final int getFooterBinding = 2131165516;

    public static final int createItemView = 2131165300;

    public static final int colorSelected = 2131165753;

    public static final int context = 2131165303;

    public static final int position = 2131165501;

    public static final int praiseMomentRequest = 2131165645;

    public static final int onFooterPraiseClick = 2131165671;
}
