/*
 * Holds int constants under names shared with the sibling classes, plus placeholderText, errorText
 * and emptyText, which are found only here. Every value is a literal and therefore a compile-time
 * constant copied into callers, so a changed number only takes effect in code rebuilt against it.
 */
package app.attrs;

public final class Strings
{
    public static final int headerBinding = 2131886771;

    public static final int getPraiseCount = 2131886818;

    public static final int fromLoveSpace = 2131886765;

    public static final int getComeFrom = 2131886813;

    public static final int callTrackMomentSensor = 2131886827;

    public static final int getDialog = 2131886819;

    public static final int getPosition = 2131886820;

    public static final int videoManagerKey = 2131886503;

    /**
     * placeholderText, errorText and emptyText follow the placeholder, error and empty prefixes
     * also used in Dimens, Colors and Styles, yet each holds its own literal.
     */
    public static final int placeholderText = 2131886351;

    public static final int decrementPraiseStatic = 2131886859;

    public static final int callShowOperationDialog = 2131886888;

    public static final int setPendingDelete = 2131886881;

    public static final int listener = 2131886764;

    public static final int errorText = 2131886316;

    public static final int setPraiseCount = 2131886861;

    public static final int showLike = 2131886698;

    /**
     * getVideoManagerKey and videoManagerKey are two separate constants, as are getTag and tag, so
     * a caller gets a different number depending on which exact name it uses.
     */
    public static final int getVideoManagerKey = 2131886825;

    public static final int cardView = 2131886767;

    public static final int trackClickFromType = 2131886826;

    public static final int getListener = 2131886808;

    public static final int callPraiseMoment = 2131886860;

    public static final int callDeleteMoment = 2131886786;

    public static final int isSelectMomentMode = 2131886849;

    public static final int tag = 2131886766;

    public static final int cardBinding = 2131886768;

    public static final int pendingDelete = 2131886772;

    public static final int getCardBinding = 2131886806;

    public static final int footerBinding = 2131886769;

    public static final int callShowDeleteConfirm = 2131886794;

    public static final int FileUtils2 = 2131886514;

    /**
     * callShowEmojiPopup is present here, but showEmojiPopup is defined only in Colors.
     */
    public static final int callShowEmojiPopup = 2131886883;

    public static final int isMomentClickable = 2131886763;

    public static final int praiseCount = 2131886785;

    public static final int emptyText = 2131886559;

    public static final int comeFrom = 2131886513;

    public static final int callTrackDeleteMoment = 2131886892;

    public static final int getTag = 2131886822;

    public static final int getFooterBinding = 2131886812;

    public static final int createItemView = 2131886354;

    public static final int context = 2131886449;

    public static final int position = 2131886773;
}
