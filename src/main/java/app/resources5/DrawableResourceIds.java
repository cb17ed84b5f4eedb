/*
 * Gathers drawable resource ids as int constants. Numbered fields hold literal values, and named
 * fields copy ids from the generated R class, giving other code one place to read icon and tab
 * background ids.
 */
package app.resources5;

import com.fennevik.R;

/**
 * R.drawable 常量
 */
public final class DrawableResourceIds {
    /**
     * Each literal here is a compile-time constant that Java copies into every class that reads
     * it. An edited value reaches a caller only after that caller is recompiled, and none of these
     * numbers changes when R is regenerated.
     */
    public static final int resId1 = 2131234593;
    public static final int resId2 = 2131232478;
    public static final int resId3 = 2131232468;
    public static final int resId4 = 2131234445;
    public static final int resId5 = 2131231210;
    public static final int resId6 = 2131234413;
    public static final int resId7 = 2131232480;
    public static final int resId8 = 2131234414;
    public static final int resId9 = 2131232484;
    public static final int resId10 = 2131232479;
    public static final int resId11 = 2131232469;
    public static final int resId12 = 2131232477;

    // Ids the member screens read (values from R).
    public static final int auth_done_icon = R.drawable.auth_done_icon;
    public static final int auth_pending_icon = R.drawable.auth_pending_icon;
    public static final int hintIcon = R.drawable.hint_icon;
    public static final int iconSelected = R.drawable.icon_selected;
    public static final int iconUnselected = R.drawable.icon_unselected;
    public static final int icon_balance = R.drawable.icon_balance;
    public static final int icon_coin = R.drawable.icon_coin;
    public static final int member_wallet_income_filter_tab_normal = R.drawable.member_wallet_income_filter_tab_normal;
    public static final int member_wallet_income_filter_tab_selected = R.drawable.member_wallet_income_filter_tab_selected;
    public static final int tab_selected_background = R.drawable.tab_selected_background;
}
