/*
 * Gathers int constants under readable names: fourteen literal numbers named id01 to id14, then
 * fields that copy values from R.id and R.drawable under local names. Nothing here computes
 * anything or holds changing state; the class is only a table from names to numbers, filled during
 * static initialisation.
 */
package resources2;

public final class IdRes2 {
    public static final int id01 = 2131233171;
    public static final int id02 = 2131232254;
    public static final int id03 = 2131230859;
    public static final int id04 = 2131233163;
    public static final int id05 = 2131230858;
    public static final int id06 = 2131233127;
    public static final int id07 = 2131234620;
    public static final int id08 = 2131234619;
    public static final int id09 = 2131233122;
    public static final int id10 = 2131233128;
    public static final int id11 = 2131233123;
    public static final int id12 = 2131233005;
    public static final int id13 = 2131230930;
    public static final int id14 = 2131232253;

    /**
     * From here on, values come from R fields rather than literals, so they follow whatever those
     * fields hold. Several of them read R.drawable even though the class name suggests view ids.
     */
    public static final int avatarPlaceholder = com.fennevik.R.drawable.avatar_placeholder;

    public static final int bg_white_rd10 = com.fennevik.R.drawable.bg_white_rd10;

    public static final int image_placeholder = com.fennevik.R.drawable.image_placeholder;

    public static final int icon_liked = com.fennevik.R.drawable.icon_liked;

    public static final int icon_like = com.fennevik.R.drawable.icon_like;

    /**
     * The follow_apply, moment and followed entries read R.id, so these hold view identifiers
     * rather than drawable values.
     */
    public static final int follow_apply_user_avatar = com.fennevik.R.id.follow_apply_user_avatar;

    public static final int moment_user_name = com.fennevik.R.id.moment_user_name;

    public static final int followed_msg_time = com.fennevik.R.id.followed_msg_time;

    public static final int follow_apply_text = com.fennevik.R.id.follow_apply_text;

    public static final int follow_apply_icon = com.fennevik.R.id.follow_apply_icon;
    /**
     * statusSuccess, statusFailure and closeFriendBadge read R.drawable and sit among R.id
     * entries; check which R subclass a field reads before reusing it.
     */
    public static final int statusSuccess = com.fennevik.R.drawable.status_success;
    public static final int statusFailure = com.fennevik.R.drawable.status_failure;
    public static final int moment_user_avatar = com.fennevik.R.id.moment_user_avatar;
    public static final int intimacy_score_tv = com.fennevik.R.id.intimacy_score_tv;
    public static final int follow_icon = com.fennevik.R.id.follow_icon;
    public static final int moment_status_icon = com.fennevik.R.id.moment_status_icon;
    public static final int follow_text = com.fennevik.R.id.follow_text;
    public static final int closeFriendBadge = com.fennevik.R.drawable.close_friend_badge;
}
