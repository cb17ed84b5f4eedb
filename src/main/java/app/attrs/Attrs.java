/*
 * Gathers int constants under names that recur across the sibling classes in this package. Each
 * one is set from a literal, so the compiler inlines it into every caller. A caller picks a value
 * by qualifying the name with its class: Attrs.tag is 2131299854 while Colors.tag is 2131165328,
 * so the bare name alone never identifies one value. Changing a literal here only reaches code
 * that is recompiled against it.
 */
package app.attrs;

public final class Attrs
{
    /**
     * headerBinding, cardBinding and footerBinding also appear in Colors, Dimens, Layouts, Strings
     * and Styles, each with a different literal from the one here.
     */
    public static final int headerBinding = 2131299858;

    public static final int refreshFooter = 2131301015;

    public static final int getPraiseCount = 2131300013;

    public static final int fromLoveSpace = 2131299853;

    public static final int bindFooterCommentListener = 2131301016;

    public static final int getComeFrom = 2131300011;

    public static final int callTrackMomentSensor = 2131300079;

    public static final int bindFooterPraise = 2131301017;

    public static final int getDialog = 2131300014;

    public static final int getPosition = 2131300015;

    public static final int onThumbTouch = 2131300699;

    public static final int getContext = 2131300099;

    public static final int videoManagerKey = 2131296966;

    /**
     * cornerRadius and strokeWidth are defined in this class alone; Colors holds a strokeColor,
     * which is a different constant with its own value.
     */
    public static final int cornerRadius = 2131296720;

    public static final int deleteMoment = 2131300094;

    public static final int decrementPraiseStatic = 2131300081;

    public static final int getCardView = 2131300115;

    public static final int isViewNearBottom = 2131300516;

    public static final int callShowOperationDialog = 2131300088;

    public static final int setPendingDelete = 2131300086;

    public static final int listener = 2131299852;

    public static final int showDeleteConfirm = 2131300098;

    public static final int strokeWidth = 2131296649;

    public static final int setPraiseCount = 2131300085;

    public static final int showLike = 2131299850;

    public static final int trackMomentSensor = 2131300117;

    /**
     * headerHeight, footerHeight and emptyHeight are unique to Attrs; the similarly prefixed
     * entries elsewhere, such as headerColor, headerLayout or emptySize, are unrelated literals.
     */
    public static final int headerHeight = 2131300118;

    public static final int decrementPraise = 2131300997;

    public static final int onFooterCommentClick = 2131301019;

    public static final int trackMomentClick = 2131300116;

    public static final int toggleLikeState = 2131303471;

    public static final int getVideoManagerKey = 2131300077;

    public static final int cardView = 2131299855;

    public static final int trackClickFromType = 2131300078;

    public static final int getListener = 2131299868;

    public static final int callRequestIgnoreMoment = 2131300092;

    public static final int callPraiseMoment = 2131300082;

    public static final int callDeleteMoment = 2131299862;

    public static final int isSelectMomentMode = 2131300080;

    public static final int footerHeight = 2131300760;

    public static final int tag = 2131299854;

    public static final int cardBinding = 2131299856;

    public static final int onSurfaceTouch = 2131300759;

    public static final int pendingDelete = 2131299859;

    public static final int getCardBinding = 2131299866;

    public static final int footerBinding = 2131299857;

    public static final int callShowDeleteConfirm = 2131299865;

    /**
     * FileUtils2 keeps its capital first letter, unlike the other fields, and appears under the
     * same spelling in every class here except Animations and Integers, each time with its own
     * literal.
     */
    public static final int FileUtils2 = 2131296969;

    public static final int callShowEmojiPopup = 2131300087;

    public static final int isMomentClickable = 2131299851;

    public static final int praiseCount = 2131299861;

    public static final int emptyHeight = 2131297658;

    public static final int toggleLikeAndNotify = 2131301096;

    public static final int comeFrom = 2131296968;

    public static final int callTrackDeleteMoment = 2131300089;

    public static final int getTag = 2131300017;

    public static final int getFooterBinding = 2131299867;

    public static final int createItemView = 2131296855;

    public static final int context = 2131296890;

    public static final int position = 2131299860;

    public static final int praiseMomentRequest = 2131301014;

    public static final int onFooterPraiseClick = 2131301018;
}
