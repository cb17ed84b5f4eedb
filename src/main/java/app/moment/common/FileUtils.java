/*
 * Gathers sixteen drawable resource ids under the numbered constants ICON_1 to ICON_16, each read
 * from the app's R class; the private constructor keeps the class from being instantiated, so
 * callers only read the static fields.
 */
package app.moment.common;

/**
 * The panel icons of the sixteen friend-state emojis (MomentEmojiRepository), ids 1 to 16.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Each constant's number equals the number in its drawable's name, so ICON_7 holds
     * moment_emoji_icon_7; code that maps an emoji number to its icon depends on this match.
     */
    public static final int ICON_1 = com.fennevik.R.drawable.moment_emoji_icon_1;
    public static final int ICON_2 = com.fennevik.R.drawable.moment_emoji_icon_2;
    public static final int ICON_3 = com.fennevik.R.drawable.moment_emoji_icon_3;
    public static final int ICON_4 = com.fennevik.R.drawable.moment_emoji_icon_4;
    public static final int ICON_5 = com.fennevik.R.drawable.moment_emoji_icon_5;
    public static final int ICON_6 = com.fennevik.R.drawable.moment_emoji_icon_6;
    public static final int ICON_7 = com.fennevik.R.drawable.moment_emoji_icon_7;
    public static final int ICON_8 = com.fennevik.R.drawable.moment_emoji_icon_8;
    public static final int ICON_9 = com.fennevik.R.drawable.moment_emoji_icon_9;
    public static final int ICON_10 = com.fennevik.R.drawable.moment_emoji_icon_10;
    public static final int ICON_11 = com.fennevik.R.drawable.moment_emoji_icon_11;
    public static final int ICON_12 = com.fennevik.R.drawable.moment_emoji_icon_12;
    public static final int ICON_13 = com.fennevik.R.drawable.moment_emoji_icon_13;
    public static final int ICON_14 = com.fennevik.R.drawable.moment_emoji_icon_14;
    public static final int ICON_15 = com.fennevik.R.drawable.moment_emoji_icon_15;
    public static final int ICON_16 = com.fennevik.R.drawable.moment_emoji_icon_16;
}
