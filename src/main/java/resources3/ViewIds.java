/*
 * Holds view ids: 52 widgetSlot literal constants, followed by ids read from the generated R.id
 * class for icon items, gift avatar rows, float effect rows and title rows. The title entries are
 * exposed under two spellings each.
 */
package resources3;

public final class ViewIds {

    /**
     * The slot number only orders the names, and the values do not rise with it: widgetSlot01 is
     * larger than widgetSlot11. No slot's value can be worked out from its neighbours, so each
     * literal must be kept exactly as written. Being compile-time constants, these values are
     * copied into every class that reads them, so a change needs those classes recompiled.
     */
    public static final int widgetSlot01 = 2131298640;

    public static final int widgetSlot02 = 2131301379;

    public static final int widgetSlot03 = 2131298166;

    public static final int widgetSlot04 = 2131301052;

    public static final int widgetSlot05 = 2131301451;

    public static final int widgetSlot06 = 2131301402;

    public static final int widgetSlot07 = 2131301403;

    public static final int widgetSlot08 = 2131303305;

    public static final int widgetSlot09 = 2131302267;

    public static final int widgetSlot10 = 2131297477;

    public static final int widgetSlot11 = 2131296495;

    public static final int widgetSlot12 = 2131302173;

    public static final int widgetSlot13 = 2131301641;

    public static final int widgetSlot14 = 2131302292;

    public static final int widgetSlot15 = 2131303283;

    public static final int widgetSlot16 = 2131302138;

    public static final int widgetSlot17 = 2131301847;

    public static final int widgetSlot18 = 2131297898;

    public static final int widgetSlot19 = 2131302205;

    public static final int widgetSlot20 = 2131296463;

    public static final int widgetSlot21 = 2131301680;

    public static final int widgetSlot22 = 2131297659;

    public static final int widgetSlot23 = 2131303153;

    public static final int widgetSlot24 = 2131303183;

    public static final int widgetSlot25 = 2131302610;

    public static final int widgetSlot26 = 2131301430;

    public static final int widgetSlot27 = 2131298221;

    public static final int widgetSlot28 = 2131301444;

    public static final int widgetSlot29 = 2131300943;

    public static final int widgetSlot30 = 2131302140;

    public static final int widgetSlot31 = 2131301643;

    public static final int widgetSlot32 = 2131299258;

    public static final int widgetSlot33 = 2131301510;

    public static final int widgetSlot34 = 2131298168;

    public static final int widgetSlot35 = 2131298318;

    public static final int widgetSlot36 = 2131303514;

    public static final int widgetSlot37 = 2131298922;

    public static final int widgetSlot38 = 2131300385;

    public static final int widgetSlot39 = 2131298631;

    public static final int widgetSlot40 = 2131300353;

    public static final int widgetSlot41 = 2131297559;

    public static final int widgetSlot42 = 2131301857;

    public static final int widgetSlot43 = 2131297789;

    public static final int widgetSlot44 = 2131299204;

    public static final int widgetSlot45 = 2131297609;

    public static final int widgetSlot46 = 2131297490;

    public static final int widgetSlot47 = 2131302139;

    public static final int widgetSlot48 = 2131301404;

    public static final int widgetSlot49 = 2131300529;

    public static final int widgetSlot50 = 2131296936;

    public static final int widgetSlot51 = 2131297001;

    public static final int widgetSlot52 = 2131298926;
    /**
     * From here on, ids come from R.id rather than literals, so they follow the resource build.
     */
    public static final int iconItemContainer = com.fennevik.R.id.icon_item_container;

    public static final int iconItemImage = com.fennevik.R.id.icon_item_image;

    /**
     * Each gift_avatar_ field reads the R.id entry with the same name, one to one.
     */
    public static final int gift_avatar_container = com.fennevik.R.id.gift_avatar_container;
    public static final int gift_avatar_icon = com.fennevik.R.id.gift_avatar_icon;
    public static final int gift_avatar_svga = com.fennevik.R.id.gift_avatar_svga;
    public static final int gift_avatar_name = com.fennevik.R.id.gift_avatar_name;
    public static final int gift_avatar_price = com.fennevik.R.id.gift_avatar_price;
    public static final int gift_avatar_wear_time = com.fennevik.R.id.gift_avatar_wear_time;
    public static final int gift_avatar_action = com.fennevik.R.id.gift_avatar_action;
    /**
     * Each float_effect_ field likewise reads the R.id entry with the same name.
     */
    public static final int float_effect_container = com.fennevik.R.id.float_effect_container;
    public static final int float_effect_icon = com.fennevik.R.id.float_effect_icon;
    public static final int float_effect_name = com.fennevik.R.id.float_effect_name;
    public static final int float_effect_expire = com.fennevik.R.id.float_effect_expire;
    public static final int float_effect_action = com.fennevik.R.id.float_effect_action;
    /**
     * Each title_ field has a camelCase twin below, from titleContainer to titleAction, that reads
     * the same R.id entry. Both spellings always hold equal values, so callers may use either.
     */
    public static final int title_container = com.fennevik.R.id.title_container;
    public static final int title_icon = com.fennevik.R.id.title_icon;
    public static final int title_name = com.fennevik.R.id.title_name;
    public static final int title_expire = com.fennevik.R.id.title_expire;
    public static final int title_action = com.fennevik.R.id.title_action;
    /**
     * These five read the same R.id entries as title_container through title_action. If the
     * resource one pair reads is changed without the other, the two spellings will no longer
     * agree.
     */
    public static final int titleContainer = com.fennevik.R.id.title_container;
    public static final int titleIcon = com.fennevik.R.id.title_icon;
    public static final int titleName = com.fennevik.R.id.title_name;
    public static final int titleExpire = com.fennevik.R.id.title_expire;
    public static final int titleAction = com.fennevik.R.id.title_action;
}
