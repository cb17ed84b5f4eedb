/*
 * Holds int literals as compile-time constants, named like the fields of Dimens and Strings, with
 * placeholderStyle, textStyle and emptyStyle found only here.
 */
package app.attrs;

public final class Styles
{
    public static final int headerBinding = 2131493743;

    public static final int getPraiseCount = 2131494006;

    public static final int fromLoveSpace = 2131492982;

    public static final int getComeFrom = 2131494004;

    public static final int getDialog = 2131494007;

    /**
     * Styles.videoManagerKey differs from the videoManagerKey literal of every other class that
     * defines it.
     */
    public static final int videoManagerKey = 2131492975;

    public static final int placeholderStyle = 2131492969;

    public static final int listener = 2131492981;

    /**
     * textStyle has no namesake with another suffix in any sibling class, unlike placeholderStyle
     * and emptyStyle.
     */
    public static final int textStyle = 2131492968;

    public static final int showLike = 2131492979;

    public static final int cardView = 2131493739;

    public static final int getListener = 2131494001;

    public static final int callDeleteMoment = 2131493993;

    public static final int tag = 2131493738;

    public static final int cardBinding = 2131493740;

    public static final int pendingDelete = 2131493744;

    public static final int getCardBinding = 2131493997;

    public static final int footerBinding = 2131493742;

    public static final int callShowDeleteConfirm = 2131493995;

    public static final int FileUtils2 = 2131492977;

    public static final int isMomentClickable = 2131492980;

    public static final int praiseCount = 2131493992;

    public static final int emptyStyle = 2131492978;

    public static final int comeFrom = 2131492976;

    public static final int getFooterBinding = 2131494000;

    public static final int createItemView = 2131492972;

    public static final int context = 2131492973;

    /**
     * position is present here without a getPosition, whereas Attrs, Colors, Dimens, Layouts and
     * Strings define both.
     */
    public static final int position = 2131493745;
}
