/*
 * Maps names to int layout values: twenty-seven literals named layout01 to layout27, then named
 * fields copied from R.layout. The literal entries are fixed numbers with no tie to any R field,
 * while the named entries follow R.layout and stop compiling if the R field they read is renamed
 * or removed. No logic or mutable state lives here.
 */
package resources2;

public final class LayoutRes2 {
    /**
     * Literal ints make these constant variables, so classes that read them copy the number when
     * they are compiled; editing a value here reaches those readers only after they are rebuilt.
     * Entries are ordered by name, not by value, and nothing checks two of them against each
     * other.
     */
    public static final int layout01 = 2131493816;
    public static final int layout02 = 2131493832;
    public static final int layout03 = 2131493805;
    public static final int layout04 = 2131493830;
    public static final int layout05 = 2131493787;
    public static final int layout06 = 2131493302;
    public static final int layout07 = 2131493804;
    public static final int layout08 = 2131493301;
    public static final int layout09 = 2131493798;
    public static final int layout10 = 2131493807;
    public static final int layout11 = 2131493829;
    public static final int layout12 = 2131493825;
    public static final int layout13 = 2131493806;
    public static final int layout14 = 2131493808;
    public static final int layout15 = 2131493818;
    public static final int layout16 = 2131493827;
    public static final int layout17 = 2131493813;
    public static final int layout18 = 2131493826;
    public static final int layout19 = 2131493794;
    public static final int layout20 = 2131493799;
    public static final int layout21 = 2131493824;
    public static final int layout22 = 2131493795;
    public static final int layout23 = 2131493788;
    public static final int layout24 = 2131493828;
    public static final int layout25 = 2131493357;
    public static final int layout26 = 2131493358;
    public static final int layout27 = 2131493823;
    /**
     * From here every field reads R.layout, mostly under the same name as the R field it copies;
     * the exceptions are marked below so a search by either name still finds them.
     */
    public static final int moment_fragment_new_close_friend_apply = com.fennevik.R.layout.moment_fragment_new_close_friend_apply;
    public static final int moment_fragment_close_friend_invite = com.fennevik.R.layout.moment_fragment_close_friend_invite;
    public static final int moment_fragment_new_friend_apply = com.fennevik.R.layout.moment_fragment_new_friend_apply;
    public static final int fragment_followed_friends_and_room = com.fennevik.R.layout.fragment_followed_friends_and_room;
    public static final int moment_fragment_close_friend_list = com.fennevik.R.layout.moment_fragment_close_friend_list;
    public static final int moment_fragment_new_playmate_apply = com.fennevik.R.layout.moment_fragment_new_playmate_apply;
    public static final int moment_fragment_new_follow_friend_apply = com.fennevik.R.layout.moment_fragment_new_follow_friend_apply;
    public static final int fragment_my_follow_friend_list = com.fennevik.R.layout.fragment_my_follow_friend_list;
    public static final int fragment_my_close_friend_list = com.fennevik.R.layout.fragment_my_close_friend_list;
    public static final int fragment_followed_room_list = com.fennevik.R.layout.fragment_followed_room_list;
    public static final int moment_dialog_bottom_menu = com.fennevik.R.layout.moment_dialog_bottom_menu;
    public static final int moment_dialog_becom_close_friend = com.fennevik.R.layout.moment_dialog_becom_close_friend;

    /**
     * Renamed to camel case; the R field it reads is followed_room_item.
     */
    public static final int followedRoomItem = com.fennevik.R.layout.followed_room_item;

    public static final int item_close_friend = com.fennevik.R.layout.item_close_friend;

    public static final int dialog_receive_recommend_apply = com.fennevik.R.layout.dialog_receive_recommend_apply;

    public static final int moment_new_follow_apply_item_view = com.fennevik.R.layout.moment_new_follow_apply_item_view;
    /**
     * Camel-case local name for the item_new_friend_apply layout in R.
     */
    public static final int itemNewFriendApply = com.fennevik.R.layout.item_new_friend_apply;
    public static final int moment_invite_follow_friend_item_view = com.fennevik.R.layout.moment_invite_follow_friend_item_view;
    /**
     * The local name differs from the R field: this reads moment_item_invite_close_friend_list, so
     * search for that name when tracing where the layout comes from.
     */
    public static final int closeFriendItem = com.fennevik.R.layout.moment_item_invite_close_friend_list;
    /**
     * Pairs with closeFriendItem above and reads the matching moment_item_invite_close_friend_more
     * layout.
     */
    public static final int closeFriendBottomTip = com.fennevik.R.layout.moment_item_invite_close_friend_more;
}
