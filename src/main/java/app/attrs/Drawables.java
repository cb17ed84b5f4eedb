/*
 * Groups int constants: icMale and icFemale read their values from R drawable entries, while the
 * other twelve are literals. Eight of those twelve names recur in Mipmaps with different numbers.
 */
package app.attrs;

public final class Drawables
{
    /** The sex icons of the garden friend list's rows (TtFriendListAdapter). */
    public static final int icMale = com.fennevik.R.drawable.male_icon;

    /**
     * Like icMale, its value comes from R, so it tracks R instead of a number fixed here.
     */
    public static final int icFemale = com.fennevik.R.drawable.female_icon;

    public static final int fromLoveSpace = 2130837529;

    public static final int videoManagerKey = 2130837515;

    public static final int placeholderIcon = 2130837506;

    public static final int listener = 2130837528;

    public static final int badgeIcon = 2130837505;

    public static final int showLike = 2130837523;

    public static final int FileUtils2 = 2130837521;

    public static final int isMomentClickable = 2130837524;

    public static final int emptyIcon = 2130837522;

    public static final int comeFrom = 2130837516;

    public static final int createItemView = 2130837513;

    public static final int context = 2130837514;
}
