/*
 * Holds the gift module's drawable ids as static int constants copied from R, so gift code reads
 * them from one Java class instead of referring to the app's R directly.
 */
package feature.gift;

import com.fennevik.R;

/** Drawable ids the gift module reads (values from R). */
public final class GiftDotDrawables {
    /**
     * The private constructor keeps the holder from being instantiated; only its static fields are
     * used.
     */
    private GiftDotDrawables() {
    }

    /**
     * Each field is a plain copy of an R.drawable id, so renaming or removing one of these
     * drawables breaks compilation here.
     */
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int defaultRole = R.drawable.default_role;
    public static final int dotBlack = R.drawable.dot_black;
    public static final int dotWhite = R.drawable.dot_white;
    public static final int gift_dot = R.drawable.gift_dot;
    public static final int gift_kiss = R.drawable.gift_kiss;
    public static final int gift_thumb_up = R.drawable.gift_thumb_up;
    public static final int heart = R.drawable.heart;
    public static final int smile = R.drawable.smile;
    public static final int star = R.drawable.star;
    /**
     * whiteDot0 through whiteDot9 are declared in digit order, each followed by the set's prefix
     * image; the yellow set below has the same layout.
     */
    public static final int whiteDot0 = R.drawable.white_dot0;
    public static final int whiteDot1 = R.drawable.white_dot1;
    public static final int whiteDot2 = R.drawable.white_dot2;
    public static final int whiteDot3 = R.drawable.white_dot3;
    public static final int whiteDot4 = R.drawable.white_dot4;
    public static final int whiteDot5 = R.drawable.white_dot5;
    public static final int whiteDot6 = R.drawable.white_dot6;
    public static final int whiteDot7 = R.drawable.white_dot7;
    public static final int whiteDot8 = R.drawable.white_dot8;
    public static final int whiteDot9 = R.drawable.white_dot9;
    public static final int whitePrefix = R.drawable.white_prefix;
    /**
     * Same digit order as the white set, from yellowDot0 to yellowDot9, ending with yellowPrefix.
     */
    public static final int yellowDot0 = R.drawable.yellow_dot0;
    public static final int yellowDot1 = R.drawable.yellow_dot1;
    public static final int yellowDot2 = R.drawable.yellow_dot2;
    public static final int yellowDot3 = R.drawable.yellow_dot3;
    public static final int yellowDot4 = R.drawable.yellow_dot4;
    public static final int yellowDot5 = R.drawable.yellow_dot5;
    public static final int yellowDot6 = R.drawable.yellow_dot6;
    public static final int yellowDot7 = R.drawable.yellow_dot7;
    public static final int yellowDot8 = R.drawable.yellow_dot8;
    public static final int yellowDot9 = R.drawable.yellow_dot9;
    public static final int yellowPrefix = R.drawable.yellow_prefix;
}
