/*
 * Gathers the drawable resource ids used by the keepsake screens and dialogs into one holder of
 * constants, so callers read KeepsakeDrawables fields instead of R.drawable directly. Each field
 * just copies the matching R.drawable value; nothing is computed or cached.
 */
package com.cydanix.keepsake;

import com.fennevik.R;

/** Drawables that the keepsake screens and dialogs show (values from R). */
public final class KeepsakeDrawables {
    /**
     * Private and empty so the holder is never instantiated; only its static fields are meant to
     * be read.
     */
    private KeepsakeDrawables() {}

    /**
     * Field names often differ from the resource names, e.g. coinIcon reads keepsake_coin_icon and
     * cpOnlyBg reads cp_only_bg, so look up the R name here before renaming or deleting a
     * drawable.
     */
    public static final int bg_keepsake_normal = R.drawable.bg_keepsake_normal;
    public static final int bg_keepsake_owned = R.drawable.bg_keepsake_owned;
    public static final int bg_keepsake_selected = R.drawable.bg_keepsake_selected;
    public static final int coinIcon = R.drawable.keepsake_coin_icon;
    public static final int cpLevel1Bg = R.drawable.keepsake_cp_level1_bg;
    public static final int cpLevel2Bg = R.drawable.keepsake_cp_level2_bg;
    public static final int cpLevel3Bg = R.drawable.keepsake_cp_level3_bg;
    public static final int cpOnlyBg = R.drawable.cp_only_bg;
    public static final int cp_gift_price_icon = R.drawable.keepsake_cp_gift_price_icon;
    public static final int defaultCpLevelIcon = R.drawable.keepsake_default_cp_level_icon;
    public static final int first_charge_bg_placeholder = R.drawable.keepsake_first_charge_bg_placeholder;
    public static final int heartBg = R.drawable.keepsake_heart_bg;
    public static final int heartIcon = R.drawable.keepsake_heart_icon;
    public static final int intimateOnlyBg = R.drawable.intimate_only_bg;
    public static final int moreIcon = R.drawable.keepsake_more_icon;
    public static final int ownedBg = R.drawable.keepsake_owned_bg;
    public static final int placeholder = R.drawable.placeholder;
    public static final int rankIcon = R.drawable.keepsake_rank_icon;
    public static final int relationSelectedBg = R.drawable.keepsake_relation_selected_bg;
    public static final int relationUnselectedBg = R.drawable.keepsake_relation_unselected_bg;
    public static final int selectedBg = R.drawable.keepsake_selected_bg;
    public static final int shareIcon = R.drawable.keepsake_share_icon;
    public static final int starIcon = R.drawable.keepsake_star_icon;
    public static final int unselectedBg = R.drawable.keepsake_unselected_bg;
}
