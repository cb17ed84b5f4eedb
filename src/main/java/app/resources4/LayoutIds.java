/*
 * Copies layout resource ids from R into static int fields that game screens and dialogs inflate.
 * Each field is assigned once when the class initializes and only mirrors R, so renaming a layout
 * file changes the R name on the right and breaks the build here, not at runtime. Field names mix
 * camel case, snake case and leading capitals, but every field is a plain layout id of the same
 * kind.
 */
package app.resources4;

import com.fennevik.R;

/** Layout ids the game screens read (values from R). */
public final class LayoutIds {
    private LayoutIds() {
    }

    /**
     * Several fields here are spelled in camel case while their layout files are snake case, so
     * TrackNoRoomId inflates track_no_room_id. Search for the layout name on the right side, not
     * the field name, when tracing a file.
     */
    public static final int NotifyListenersMessage = R.layout.notify_listeners_message;
    public static final int TrackHandlerAward = R.layout.track_handler_award;
    public static final int TrackHandlerFinished = R.layout.track_handler_finished;
    public static final int TrackHandlerInProgress = R.layout.track_handler_in_progress;
    public static final int TrackNoRoomId = R.layout.track_no_room_id;
    public static final int TrackNotStarted = R.layout.track_not_started;
    /**
     * animFlyRedPackage is another camel-case field, and its layout is anim_fly_red_package.
     */
    public static final int animFlyRedPackage = R.layout.anim_fly_red_package;
    public static final int dialog_game_garden_butler_offline = R.layout.dialog_game_garden_butler_offline;
    public static final int dialog_miner_level_up_guide_to_family_room = R.layout.dialog_miner_level_up_guide_to_family_room;
    public static final int dialog_mining_game = R.layout.dialog_mining_game;
    public static final int echo_item_tt_friend_list = R.layout.echo_item_tt_friend_list;
    /**
     * viewMiningGame and the four fields after it use camel case for layouts named
     * view_mining_game and view_mining_game_*. Further down, the other view_mining_game_* layouts
     * keep their snake-case names, so one layout family is reached through both spellings.
     */
    public static final int viewMiningGame = R.layout.view_mining_game;
    public static final int viewMiningGameButler = R.layout.view_mining_game_butler;
    public static final int viewMiningGameCp = R.layout.view_mining_game_cp;
    public static final int viewMiningGameFlyAnimFullScreen = R.layout.view_mining_game_fly_anim_full_screen;
    public static final int viewMiningGameIncludeTopRight = R.layout.view_mining_game_include_top_right;
    public static final int view_captain_card_reward_tips = R.layout.view_captain_card_reward_tips;
    public static final int view_farm_add_playmate_tips = R.layout.view_farm_add_playmate_tips;
    public static final int view_farm_game_billboard = R.layout.view_farm_game_billboard;
    public static final int view_farm_game_countdown = R.layout.view_farm_game_countdown;
    public static final int view_farm_on_mic_tips = R.layout.view_farm_on_mic_tips;
    public static final int view_farm_steal_playmate_tips = R.layout.view_farm_steal_playmate_tips;
    public static final int view_garden_game_fly_gold_anim = R.layout.view_garden_game_fly_gold_anim;
    public static final int view_garden_game_plant = R.layout.view_garden_game_plant;
    public static final int view_garden_game_plant_item = R.layout.view_garden_game_plant_item;
    public static final int view_mining_bow_arrow_entry = R.layout.view_mining_bow_arrow_entry;
    public static final int view_mining_family_tips = R.layout.view_mining_family_tips;
    public static final int view_mining_game_anim_fly_mineral = R.layout.view_mining_game_anim_fly_mineral;
    public static final int view_mining_game_anim_fly_mineral_count = R.layout.view_mining_game_anim_fly_mineral_count;
    public static final int view_mining_game_mine_items = R.layout.view_mining_game_mine_items;
    public static final int view_mining_game_notify_for_home = R.layout.view_mining_game_notify_for_home;
    public static final int view_mining_game_notify_for_live = R.layout.view_mining_game_notify_for_live;
    public static final int view_mining_game_steal_anim = R.layout.view_mining_game_steal_anim;
    public static final int view_mining_game_steal_playmate_tips = R.layout.view_mining_game_steal_playmate_tips;
    public static final int view_mining_game_strong_guide_full_screen = R.layout.view_mining_game_strong_guide_full_screen;
    /**
     * The last field, like the dialog_ and view_ fields, keeps its layout's own name exactly.
     */
    public static final int weak_guide_garden_withdraw = R.layout.weak_guide_garden_withdraw;
}
