/*
 * Holds int constants under the same names as Attrs and Colors, plus layout-suffixed entries that
 * exist only here. Each value is a literal, so callers receive a compile-time copy and need
 * recompiling to pick up a change. A name such as getTag means a different number here than in
 * Strings or Attrs, so qualifying it with Layouts is what selects this value.
 */
package app.attrs;

public final class Layouts
{
    public static final int headerBinding = 2130968857;

    public static final int refreshFooter = 2130969902;

    public static final int getPraiseCount = 2130969232;

    public static final int fromLoveSpace = 2130968811;

    public static final int bindFooterCommentListener = 2130969927;

    public static final int getComeFrom = 2130969079;

    public static final int callTrackMomentSensor = 2130969437;

    public static final int bindFooterPraise = 2130969963;

    /**
     * bindHeaderClick is defined here and in Colors only; Attrs lacks it.
     */
    public static final int bindHeaderClick = 2130970057;

    public static final int getDialog = 2130969374;

    public static final int getPosition = 2130969416;

    public static final int onThumbTouch = 2130969827;

    public static final int getContext = 2130969513;

    public static final int videoManagerKey = 2130968727;

    /**
     * placeholderLayout, rowLayout, headerLayout, footerLayout and emptyLayout appear in no other
     * class, and rowLayout has no namesake with any other suffix.
     */
    public static final int placeholderLayout = 2130968656;

    public static final int deleteMoment = 2130969489;

    public static final int decrementPraiseStatic = 2130969440;

    public static final int getCardView = 2130969514;

    public static final int isViewNearBottom = 2130969739;

    public static final int callShowOperationDialog = 2130969483;

    public static final int setPendingDelete = 2130969479;

    public static final int listener = 2130968807;

    public static final int showDeleteConfirm = 2130969499;

    public static final int rowLayout = 2130968643;

    public static final int setPraiseCount = 2130969442;

    public static final int showLike = 2130968779;

    public static final int trackMomentSensor = 2130969649;

    /**
     * headerLayout and headerBinding are unrelated fields with separate literals, as are
     * footerLayout and footerBinding further down.
     */
    public static final int headerLayout = 2130969737;

    public static final int decrementPraise = 2130969830;

    public static final int onFooterCommentClick = 2130969995;

    public static final int trackMomentClick = 2130969517;

    public static final int toggleLikeState = 2130970035;

    public static final int getVideoManagerKey = 2130969422;

    public static final int cardView = 2130968848;

    public static final int trackClickFromType = 2130969434;

    public static final int getListener = 2130969050;

    public static final int callRequestIgnoreMoment = 2130969488;

    public static final int callPraiseMoment = 2130969441;

    public static final int callDeleteMoment = 2130968995;

    public static final int isSelectMomentMode = 2130969439;

    public static final int footerLayout = 2130969829;

    public static final int tag = 2130968843;

    public static final int cardBinding = 2130968849;

    public static final int onSurfaceTouch = 2130969828;

    public static final int pendingDelete = 2130968858;

    public static final int getCardBinding = 2130968998;

    public static final int footerBinding = 2130968852;

    public static final int callShowDeleteConfirm = 2130968997;

    /**
     * FileUtils2 here holds a different literal from the FileUtils2 fields of Attrs, Colors and
     * the other classes.
     */
    public static final int FileUtils2 = 2130968731;

    public static final int callShowEmojiPopup = 2130969482;

    public static final int isMomentClickable = 2130968792;

    public static final int praiseCount = 2130968864;

    public static final int emptyLayout = 2130968732;

    public static final int toggleLikeAndNotify = 2130970032;

    public static final int comeFrom = 2130968729;

    public static final int callTrackDeleteMoment = 2130969484;

    public static final int getTag = 2130969421;

    public static final int getFooterBinding = 2130969004;

    public static final int createItemView = 2130968680;

    public static final int context = 2130968702;

    /**
     * position and getPosition are separate constants with separate literals; Styles has position
     * but no getPosition.
     */
    public static final int position = 2130968861;

    public static final int praiseMomentRequest = 2130969831;

    public static final int onFooterPraiseClick = 2130969984;
}
