/*
 * Holds layout resource ids under the names other code reads; each constant points at one R.layout
 * entry and has no logic.
 */
package app.resid;

import com.fennevik.R;

/** Layout ids the echo module reads (values from R). */
public final class LayoutIds {
    /**
     * Private, so the holder is never instantiated; only its static fields are used.
     */
    private LayoutIds() {
    }

    /**
     * Each of the four Track constants points at an echo layout whose file name shares nothing
     * with the constant's name. Code using them gets the layout named on the right.
     */
    public static final int TrackExitRoom = R.layout.echo_fragment_tab_party_list_tt;
    public static final int TrackHandlerFinished = R.layout.echo_dialog_top_heart_match;
    public static final int TrackNoRoomId = R.layout.echo_fragment_blind_box;
    public static final int TrackNoSelfFamily = R.layout.echo_fragment_recommend_friend_rooms;
    /**
     * From here, the camelCase names follow the layout file names with the underscores dropped.
     */
    public static final int dialogOnMicRedPacket = R.layout.dialog_on_mic_red_packet;
    public static final int dialogOpenSignDayListTip = R.layout.dialog_open_sign_day_list_tip;
    public static final int dialogOpenSignTip = R.layout.dialog_open_sign_tip;
    public static final int echoDialogRecomLiveRoomCenterNew = R.layout.echo_dialog_recom_live_room_center_new;
    public static final int echoFragmentTabZdz = R.layout.echo_fragment_tab_zdz;
    public static final int echoFragmentTogetherPlay = R.layout.echo_fragment_together_play;
    /**
     * These constants repeat the layout file name exactly.
     */
    public static final int echo_fragment_tab_cydanix_new = R.layout.echo_fragment_tab_cydanix_new;
    public static final int echo_fragment_tab_party_tt = R.layout.echo_fragment_tab_party_tt;
    public static final int echo_fragment_together_play_search = R.layout.echo_fragment_together_play_search;
    public static final int echo_fragment_tt_friend_list = R.layout.echo_fragment_tt_friend_list;
    public static final int echo_item_bottom_recom_room = R.layout.echo_item_bottom_recom_room;
    public static final int echo_item_public_live = R.layout.echo_item_public_live;
    public static final int echo_item_tab_layout_text_dot = R.layout.echo_item_tab_layout_text_dot;
    public static final int echo_item_tab_sub = R.layout.echo_item_tab_sub;
    public static final int echo_item_tab_together_play = R.layout.echo_item_tab_together_play;
    public static final int echo_item_together_play = R.layout.echo_item_together_play;
    public static final int echo_item_top_enter = R.layout.echo_item_top_enter;
    public static final int echo_item_tt_wall = R.layout.echo_item_tt_wall;
    public static final int echo_item_tt_wall_tourist_footer = R.layout.echo_item_tt_wall_tourist_footer;
    public static final int echo_live_item_fleet_room_list = R.layout.echo_live_item_fleet_room_list;
    public static final int echo_live_item_fleet_room_list2 = R.layout.echo_live_item_fleet_room_list2;
    /**
     * The camelCase pattern resumes, one constant per layout file, down to
     * viewOnMicRedPacketBottom.
     */
    public static final int fragmentFindEncounterMatch = R.layout.fragment_find_encounter_match;
    public static final int fragmentGardenGame = R.layout.fragment_garden_game;
    public static final int fragmentGardenGameList = R.layout.fragment_garden_game_list;
    public static final int fragmentLayoutRoomList = R.layout.fragment_layout_room_list;
    public static final int fragmentLayoutRoomListWrapper = R.layout.fragment_layout_room_list_wrapper;
    public static final int itemTtFriendListEmpty = R.layout.item_tt_friend_list_empty;
    public static final int itemTtFriendListInviteNew = R.layout.item_tt_friend_list_invite_new;
    public static final int itemTtFriendListTitle = R.layout.item_tt_friend_list_title;
    public static final int recommendDialogFleet = R.layout.recommend_dialog_fleet;
    public static final int recommendDialogKtv = R.layout.recommend_dialog_ktv;
    public static final int recommendDialogParty = R.layout.recommend_dialog_party;
    public static final int uiForbiddenWordsDialog = R.layout.ui_forbidden_words_dialog;
    public static final int viewOnMicRedPacketBottom = R.layout.view_on_mic_red_packet_bottom;
    /**
     * These two names leave out the echo_ prefix of the layouts they point at.
     */
    public static final int fragment_public_live_list = R.layout.echo_fragment_public_live_list;
    public static final int item_league_room_list_style4 = R.layout.echo_item_league_room_list_style4;
    /**
     * itemLayout is the style2 league room list item, despite its general name.
     */
    public static final int itemLayout = R.layout.echo_item_league_room_list_style2;
    public static final int item_play_together = R.layout.item_play_together;
    public static final int item_call_together = R.layout.item_call_together;
    /**
     * footer_view points at the same layout as echo_item_tt_wall_tourist_footer above, so both
     * constants hold the same id.
     */
    public static final int footer_view = R.layout.echo_item_tt_wall_tourist_footer;
}
