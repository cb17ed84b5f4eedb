/*
 * Gathers R.layout ids for login, privacy, account, picture selector, pay and recharge, piggy
 * records, dress-up and game screens in one holder. Fields spelled com.fennevik.R and fields
 * spelled R read the same class, because R is imported from com.fennevik, so the spelling never
 * changes the value. Several field names do not echo their layout, so only the right-hand side
 * tells which layout a field inflates. The class declares no constructor, so Java supplies a
 * public one, but instances hold nothing since every field is static.
 */
package resources;

import com.fennevik.R;

/**
 * Layout ids (R.layout) of the screens that read them through this holder.
 */
public final class LayoutIds {

    public static final int dialog_wechat_login = R.layout.dialog_wechat_login;
    public static final int login_dialog_privacy_hint = R.layout.login_dialog_privacy_hint;
    public static final int login_dialog_privacy_protocol_update = R.layout.login_dialog_privacy_protocol_update;
    public static final int login_view_secure_code = R.layout.login_view_secure_code;
    public static final int privacy_dialog_grand_request = R.layout.privacy_dialog_grand_request;
    public static final int dialogUploadAvatarTip = R.layout.dialog_upload_avatar_tip;

    // Ids the bindings of the member screens read (values from R).
    public static final int activityAccountPhoneBind = R.layout.activity_account_phone_bind;
    public static final int activityAccountPhoneChange = R.layout.activity_account_phone_change;
    public static final int activityAccountSafe = R.layout.activity_account_safe;
    public static final int itemMoreCommon = R.layout.item_more_common;
    public static final int itemMoreCommonSwitch = R.layout.item_more_common_switch;

    // Ids the bindings of the member screens read (values from R).
    public static final int fragmentBigPictureCommon = R.layout.fragment_big_picture_common;
    public static final int fragmentCommonPictureSelector = R.layout.fragment_common_picture_selector;
    /**
     * TrackExitRoom, TrackNoSelfFamily, RedPacketInfoRequest and TrackNoRoomId are capitalized
     * fields that hold layout ids named track_exit_room and so on. Each value is a layout to
     * inflate.
     */
    public static final int TrackExitRoom = com.fennevik.R.layout.track_exit_room;
    public static final int buy_rose_dialog_fragment = com.fennevik.R.layout.buy_rose_dialog_fragment;
    public static final int TrackNoSelfFamily = com.fennevik.R.layout.track_no_self_family;
    public static final int piggy_detail_list_fragment = com.fennevik.R.layout.piggy_detail_list_fragment;
    public static final int recharge_fragment = com.fennevik.R.layout.recharge_fragment;
    public static final int piggy_transaction_item_record_new = com.fennevik.R.layout.piggy_transaction_item_record_new;
    public static final int consume_fragment = com.fennevik.R.layout.consume_fragment;
    public static final int buy_rose_fragment_new = com.fennevik.R.layout.buy_rose_fragment_new;
    public static final int piggy_transaction_tab_fragment = com.fennevik.R.layout.piggy_transaction_tab_fragment;
    /**
     * buyRoseFragment (buy_rose_fragment) is a separate layout from buy_rose_fragment_new and
     * buy_rose_dialog_fragment; each field inflates only its own file.
     */
    public static final int buyRoseFragment = com.fennevik.R.layout.buy_rose_fragment;
    public static final int RedPacketInfoRequest = com.fennevik.R.layout.red_packet_info_request;
    public static final int TrackNoRoomId = com.fennevik.R.layout.track_no_room_id;
    public static final int deal_record_fragment = com.fennevik.R.layout.deal_record_fragment;
    /**
     * piggy_transaction_item_record and piggy_transaction_item_record_new are two distinct
     * layouts.
     */
    public static final int piggy_transaction_item_record = com.fennevik.R.layout.piggy_transaction_item_record;
    public static final int fragment_main_dress_up_mine = com.fennevik.R.layout.fragment_main_dress_up_mine;
    public static final int dress_up_table_game_cue_recycler_fragment = com.fennevik.R.layout.dress_up_table_game_cue_recycler_fragment;
    public static final int dress_up_title_recycler_fragment = com.fennevik.R.layout.dress_up_title_recycler_fragment;
    public static final int fragment_main_dress_up_mall = com.fennevik.R.layout.fragment_main_dress_up_mall;

    // Item layouts of the recharge and pay-record lists (values from R).
    public static final int pay_method_fragment = com.fennevik.R.layout.pay_method_fragment;
    /**
     * TrackStartCountDown inflates pay_item_method_rose3, the third variant beside
     * pay_item_method_rose and pay_item_method_rose2 below.
     */
    public static final int TrackStartCountDown = com.fennevik.R.layout.pay_item_method_rose3;
    /**
     * singleSpan holds the layout id of buy_method_dialog_item; its name does not echo that
     * resource.
     */
    public static final int singleSpan = com.fennevik.R.layout.buy_method_dialog_item;
    public static final int pay_item_method_rose2 = com.fennevik.R.layout.pay_item_method_rose2;
    public static final int pay_item_method_rose = com.fennevik.R.layout.pay_item_method_rose;
    /**
     * TrackHandlerInProgress inflates buy_rose_item, the list item beside buy_rose_dialog_item.
     */
    public static final int TrackHandlerInProgress = com.fennevik.R.layout.buy_rose_item;
    public static final int buy_rose_dialog_item = com.fennevik.R.layout.buy_rose_dialog_item;
    /**
     * fullSpan holds the layout id of buy_rose_instruction_item.
     */
    public static final int fullSpan = com.fennevik.R.layout.buy_rose_instruction_item;
    public static final int pay_item_record = com.fennevik.R.layout.pay_item_record;
    public static final int pay_item_date_time = com.fennevik.R.layout.pay_item_date_time;
    public static final int pay_deal_item_record = com.fennevik.R.layout.pay_deal_item_record;
    public static final int pay_receive_gift_item_record = com.fennevik.R.layout.pay_receive_gift_item_record;
    public static final int pay_send_gift_item_record = com.fennevik.R.layout.pay_send_gift_item_record;
    /**
     * fragment_tt_web_game sits under the pay-list heading but is a fragment layout, not a list
     * item.
     */
    public static final int fragment_tt_web_game = R.layout.fragment_tt_web_game;

    // The Discover tab's "all games" popups (PopupHelper).
    public static final int layoutTopEnterPopup = R.layout.layout_top_enter_popup;
    /**
     * Second variant of the top-enter popup; the two come from separate layout files.
     */
    public static final int layoutTopEnterPopup2 = R.layout.layout_top_enter_popup2;
    // The close-friend recommendation tip (RecommendFriendTipDialog).
    public static final int recommendFriendTip = com.fennevik.R.layout.recommend_friend_tip;
}
