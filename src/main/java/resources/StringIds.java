/*
 * Copies string resource ids out of R into int constants, one per string, each named exactly as
 * its R entry, which is why camel-case and snake-case names sit side by side. The values are
 * resource ids, not the text itself, so a caller still resolves each one through a Context's
 * resources.
 */
package resources;

import com.fennevik.R;

/** String ids the moment and wallet screens read (values from R). */
public final class StringIds {
    /**
     * Private, so the holder is never instantiated.
     */
    private StringIds() {
    }

    /**
     * Fields are sorted alphabetically by name, which keeps prefix groups such as
     * friend_top_notify and network together.
     */
    public static final int commentHint = R.string.commentHint;
    /**
     * Only the id of a format string is held here; the caller supplies whatever fills it.
     */
    public static final int commentTimeFormat = R.string.commentTimeFormat;
    public static final int deleteFailText = R.string.deleteFailText;
    public static final int deleteSuccessText = R.string.deleteSuccessText;
    public static final int empty_data_text = R.string.empty_data_text;
    public static final int friend_top_notify_add_friends = R.string.friend_top_notify_add_friends;
    public static final int friend_top_notify_add_widget = R.string.friend_top_notify_add_widget;
    public static final int friend_top_notify_has_notify = R.string.friend_top_notify_has_notify;
    public static final int friend_top_notify_no_friends = R.string.friend_top_notify_no_friends;
    public static final int friend_top_notify_nudge = R.string.friend_top_notify_nudge;
    public static final int friend_top_notify_title = R.string.friend_top_notify_title;
    public static final int friend_top_notify_title_with_names = R.string.friend_top_notify_title_with_names;
    public static final int load_failed_text = R.string.load_failed_text;
    public static final int moreCommentText = R.string.moreCommentText;
    public static final int network_error_message = R.string.network_error_message;
    public static final int network_error_text = R.string.network_error_text;
    public static final int network_error_tip = R.string.network_error_tip;
    public static final int network_unavailable_message = R.string.network_unavailable_message;
    public static final int reportMenuText = R.string.reportMenuText;
    public static final int showLike = R.string.showLike;
    public static final int unlikeMomentSuccess = R.string.unlikeMomentSuccess;
}
