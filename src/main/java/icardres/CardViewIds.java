/*
 * Exposes view ids from com.fennevik.R.id as static int fields named after the ids they copy, for
 * lookups by the member screens' bindings. The private constructor keeps the class from being
 * instantiated.
 */
package icardres;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class CardViewIds {
    private CardViewIds() {
    }

    public static final int cancel_text = R.id.cancel_text;
    public static final int confirm_text = R.id.confirm_text;
    public static final int position = R.id.position;
    /**
     * Holds the same value as the title_text fields of FriendLiveManager and GuideViewIds, since
     * all three read R.id.title_text.
     */
    public static final int title_text = R.id.title_text;

    // Ids the bindings of the member screens read (values from R).
    public static final int action_text = R.id.action_text;
    public static final int album_list = R.id.album_list;
    public static final int back_icon = R.id.back_icon;
    public static final int back_text = R.id.back_text;
    public static final int container_layout = R.id.container_layout;
    public static final int hint_text = R.id.hint_text;
    public static final int loading_view = R.id.loading_view;
    public static final int more_icon = R.id.more_icon;
    public static final int share_container = R.id.share_container;
    public static final int share_icon = R.id.share_icon;
    public static final int tip_text = R.id.tip_text;
    public static final int title_bar = R.id.title_bar;
}
