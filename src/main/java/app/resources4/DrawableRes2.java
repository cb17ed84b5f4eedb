/*
 * Copies drawable resource ids from R into static int fields so game code can refer to them under
 * these names. The fields hold only ids; nothing is loaded until a caller resolves one through a
 * Context or view. Each field is set once when the class initializes and never changes, so the
 * class keeps no state beyond the R values it mirrors.
 */
package app.resources4;

import com.fennevik.R;

/** Drawable ids the garden game reads (values from R). */
public final class DrawableRes2 {
    private DrawableRes2() {
    }

    public static final int GUIDE_MASK = R.drawable.guide_mask;
    public static final int TIPS_BG_BOTTOM_END = R.drawable.tips_bg_bottom_end;
    public static final int TIPS_BG_BOTTOM_START = R.drawable.tips_bg_bottom_start;
    public static final int TIPS_BG_TOP = R.drawable.tips_bg_top;
    public static final int bg_notify_count_down = R.drawable.bg_notify_count_down;
    public static final int bg_notify_highlight = R.drawable.bg_notify_highlight;
    /**
     * These four backgrounds pair by suffix with ic_tag_68 to ic_tag_71 below. Only the icons have
     * a default entry, so code that falls back to ic_tag_default for an unknown tag gets no
     * matching background here.
     */
    public static final int bg_tag_68 = R.drawable.bg_tag_68;
    public static final int bg_tag_69 = R.drawable.bg_tag_69;
    public static final int bg_tag_70 = R.drawable.bg_tag_70;
    public static final int bg_tag_71 = R.drawable.bg_tag_71;
    /**
     * Six flower icons are spread through the alphabetical list: calendula, lavender, pinkRose,
     * redRose, tulip and whiteLily. Their names match the six flower animation sets in ValueRes.
     */
    public static final int calendulaIcon = R.drawable.calendula_icon;
    /**
     * The digit glyphs are ten separate fields, not an array, and nothing here orders their ids.
     * Code that turns a digit into a drawable must pick the field itself; it cannot add the digit
     * to glyph_0.
     */
    public static final int glyph_0 = R.drawable.glyph_0;
    public static final int glyph_1 = R.drawable.glyph_1;
    public static final int glyph_2 = R.drawable.glyph_2;
    public static final int glyph_3 = R.drawable.glyph_3;
    public static final int glyph_4 = R.drawable.glyph_4;
    public static final int glyph_5 = R.drawable.glyph_5;
    public static final int glyph_6 = R.drawable.glyph_6;
    public static final int glyph_7 = R.drawable.glyph_7;
    public static final int glyph_8 = R.drawable.glyph_8;
    public static final int glyph_9 = R.drawable.glyph_9;
    public static final int glyph_b = R.drawable.glyph_b;
    public static final int glyph_dot = R.drawable.glyph_dot;
    public static final int glyph_k = R.drawable.glyph_k;
    public static final int glyph_m = R.drawable.glyph_m;
    public static final int glyph_t = R.drawable.glyph_t;
    public static final int glyph_yuan = R.drawable.glyph_yuan;
    public static final int goldIcon = R.drawable.gold_icon;
    public static final int highlightIcon = R.drawable.highlight_icon;
    public static final int ic_tag_68 = R.drawable.ic_tag_68;
    public static final int ic_tag_69 = R.drawable.ic_tag_69;
    public static final int ic_tag_70 = R.drawable.ic_tag_70;
    public static final int ic_tag_71 = R.drawable.ic_tag_71;
    public static final int ic_tag_default = R.drawable.ic_tag_default;
    public static final int icon_playmate_apply_icon = R.drawable.icon_playmate_apply_icon;
    public static final int icon_playmate_can_steal = R.drawable.icon_playmate_can_steal;
    public static final int lavenderIcon = R.drawable.lavender_icon;
    public static final int moneyIcon = R.drawable.money_icon;
    public static final int pinkRoseIcon = R.drawable.pink_rose_icon;
    public static final int redPacketBackground = R.drawable.red_packet_background;
    public static final int redPacketIcon = R.drawable.red_packet_icon;
    public static final int redRoseIcon = R.drawable.red_rose_icon;
    public static final int tulipIcon = R.drawable.tulip_icon;
    public static final int whiteLilyIcon = R.drawable.white_lily_icon;
}
