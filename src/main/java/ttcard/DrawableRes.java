/*
 * Copies drawable ids from the app's R class into static int fields that callers read here. Each
 * field holds one R.drawable entry under the same name.
 */
package ttcard;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class DrawableRes {
    /**
     * The private constructor leaves only the static fields to use.
     */
    private DrawableRes() {
    }

    /**
     * Because names match R one to one, renaming a drawable means changing it here and in every
     * reader.
     */
    public static final int bg_light_gray = R.drawable.bg_light_gray;
    public static final int card_constellation_hint = R.drawable.card_constellation_hint;
    public static final int card_constellation_icon = R.drawable.card_constellation_icon;
    public static final int card_constellation_title = R.drawable.card_constellation_title;
    public static final int card_game_drawable = R.drawable.card_game_drawable;
    public static final int card_game_hint = R.drawable.card_game_hint;
    public static final int card_interest_hint = R.drawable.card_interest_hint;
    public static final int card_interest_icon = R.drawable.card_interest_icon;
    public static final int card_interest_title = R.drawable.card_interest_title;
    public static final int card_life_hint = R.drawable.card_life_hint;
    public static final int card_life_icon = R.drawable.card_life_icon;
    public static final int card_life_title = R.drawable.card_life_title;
}
