/*
 * Holds R.layout ids, not view ids, for the account, member, dress-up, rank, skill and garden-game
 * screens, and each field copies one entry of the generated layout table. These values are meant
 * for inflation calls such as LayoutInflater.inflate or setContentView. Passing one to
 * findViewById finds nothing, because layout ids and view ids are separate resource types. Field
 * names mix the resource's own snake_case name with camelCase aliases of it.
 */
package res;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class LayoutIds {
    /**
     * Private so the holder is never instantiated.
     */
    private LayoutIds() {
    }

    public static final int activity_account_valid_old_phone = R.layout.activity_account_valid_old_phone;
    public static final int activity_phone_authentication = R.layout.activity_phone_authentication;
    public static final int dialog_unbind_auth_tips = R.layout.dialog_unbind_auth_tips;
    public static final int fragment_change_wx_account = R.layout.fragment_change_wx_account;
    public static final int fragment_real_name_detail = R.layout.fragment_real_name_detail;

    // Ids the member screens read (values from R).
    public static final int item_facilitate_relation = R.layout.item_facilitate_relation;
    public static final int memberNewTagItem = R.layout.member_new_tag_item;

    // Ids other parts read (values from R).
    public static final int dress_up_name_card_recycler_fragment = R.layout.dress_up_name_card_recycler_fragment;
    public static final int dress_up_pendant_recycler_fragment = R.layout.dress_up_pendant_recycler_fragment;
    public static final int dress_up_recycler_fragment = R.layout.dress_up_recycler_fragment;
    public static final int itemCpRankHeader = R.layout.item_cp_rank_header;
    public static final int fragmentRankList = R.layout.fragment_rank_list;
    public static final int itemCpRankNormal = R.layout.item_cp_rank_normal;
    public static final int fragmentSkillList = R.layout.fragment_skill_list;
    public static final int itemViewSkillUpgrade = R.layout.item_view_skill_upgrade;
    /**
     * packId points at the layout named pack_id. Despite the Id suffix, it is an R.layout value
     * for inflating, not a view id.
     */
    public static final int packId = R.layout.pack_id;
    public static final int itemViewSkillReward = R.layout.item_view_skill_reward;
    public static final int itemViewSkillItem = R.layout.item_view_skill_item;
    public static final int dialogGameBeStolenList = R.layout.dialog_game_be_stolen_list;
    public static final int dialogGameGardenHourseKeeper = R.layout.dialog_game_garden_hourse_keeper;
    public static final int dialogGameGetMorePower = R.layout.dialog_game_get_more_power;
    public static final int itemGameStolenList = R.layout.item_game_stolen_list;
    public static final int item_conversation_ai_style = R.layout.item_conversation_ai_style;
}
