/*
 * Collects the layout ids the gift module inflates as static final fields of this class. Each
 * field holds the value of one R.layout entry. Field names come in two styles, camelCase and the
 * resource's own snake_case name, and some layouts appear under both. The field name does not
 * always match the resource name, as chatPanel shows.
 */
package fenraria;

import com.fennevik.R;

/** Layout ids the gift module reads (values from R). */
public final class GiftLayoutRes {
    /**
     * The private constructor keeps the class from being created; it only carries constants.
     */
    private GiftLayoutRes() {
    }

    /**
     * Points at gift_panel_chat, so the field name differs from the resource name.
     */
    public static final int chatPanel = R.layout.gift_panel_chat;
    public static final int giftItem = R.layout.gift_item;
    /**
     * Holds the same id as gift_item_view_cp_blind below. giftItemViewPiecePacket and
     * giftItemViewRuck likewise match their snake_case twins, so the two names in each pair are
     * interchangeable.
     */
    public static final int giftItemViewCpBlind = R.layout.gift_item_view_cp_blind;
    public static final int giftItemViewPiecePacket = R.layout.gift_item_view_piece_packet;
    public static final int giftItemViewRuck = R.layout.gift_item_view_ruck;
    public static final int giftKeepSakeBannerView = R.layout.gift_keep_sake_banner_view;
    public static final int giftPanelTopItemMember = R.layout.gift_panel_top_item_member;
    public static final int gift_blind_box_banner_view = R.layout.gift_blind_box_banner_view;
    public static final int gift_box_common_banner_view = R.layout.gift_box_common_banner_view;
    public static final int gift_box_image_banner_view = R.layout.gift_box_image_banner_view;
    public static final int gift_cp_box_banner_view = R.layout.gift_cp_box_banner_view;
    public static final int gift_guard_level_view = R.layout.gift_guard_level_view;
    public static final int gift_item_avatar_menu = R.layout.gift_item_avatar_menu;
    public static final int gift_item_num_menu = R.layout.gift_item_num_menu;
    /**
     * gift_item_view and giftItem refer to two different layouts, gift_item_view and gift_item.
     */
    public static final int gift_item_view = R.layout.gift_item_view;
    public static final int gift_item_view_cp_blind = R.layout.gift_item_view_cp_blind;
    public static final int gift_item_view_piece_packet = R.layout.gift_item_view_piece_packet;
    public static final int gift_item_view_ruck = R.layout.gift_item_view_ruck;
    public static final int gift_multi_select_state_view = R.layout.gift_multi_select_state_view;
    public static final int gift_num_select_item_view = R.layout.gift_num_select_item_view;
    public static final int gift_panel_room = R.layout.gift_panel_room;
    public static final int gift_send_dialog = R.layout.gift_send_dialog;
    public static final int gift_view_banner_pager = R.layout.gift_view_banner_pager;
    public static final int gift_wealth_level_view = R.layout.gift_wealth_level_view;
    public static final int memberPanel = R.layout.member_panel;
    public static final int memberPanelNew = R.layout.member_panel_new;
    public static final int memberPopupMenu = R.layout.member_popup_menu;
    public static final int popupMenuItem = R.layout.popup_menu_item;
    public static final int redDot = R.layout.red_dot;
    public static final int subPanelClassic = R.layout.sub_panel_classic;
    public static final int subPanelCpBlind = R.layout.sub_panel_cp_blind;
    public static final int subPanelPiecePacket = R.layout.sub_panel_piece_packet;
    public static final int subPanelRucksack = R.layout.sub_panel_rucksack;
}
