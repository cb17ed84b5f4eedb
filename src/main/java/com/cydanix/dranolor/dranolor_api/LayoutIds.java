/*
 * Gives Java constant names to layout resources of the com.fennevik R class. An adapter or popup
 * reads a field here and inflates the layout id it holds. Each field takes its value from R.layout
 * when the class is loaded.
 */
package com.cydanix.dranolor.dranolor_api;

import com.fennevik.R;

/**
 * Layout ids (R.layout) of the voice room list items and popups, under the names their adapters read.
 */
public final class LayoutIds {

    public static final int itemRecruitedMember = R.layout.item_layout_recruited_member;
    public static final int itemRoomMemberNormal = R.layout.dran2_item_room_member_normal;
    public static final int itemRoomMemberTitle = R.layout.dran2_item_room_member_title;
    public static final int itemSendLocationOption = R.layout.dran2_item_send_location_option;
    public static final int item_add_friend_apply = R.layout.public_live_item_add_friend_apply;
    public static final int item_league_room_style1 = R.layout.item_league_room_list_style1;
    public static final int popupExtraTimesDesc = R.layout.public_live_popup_extra_times_desc_layout;
    public static final int popup_recruit_rule_tip = R.layout.popup_recruit_rule_tip;
    public static final int public_live_dialog_item_shared_music = R.layout.public_live_dialog_item_shared_music;
    public static final int public_live_item_my_music_info = R.layout.public_live_item_my_music_info;

    /**
     * The private constructor keeps the class from being instantiated, so it serves only as a
     * holder of the static fields above.
     */
    private LayoutIds() {
    }
}
