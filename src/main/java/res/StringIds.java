/*
 * Exposes seven R.string ids. Some field names differ from the resource they point at, so the
 * right-hand side decides which text getString returns.
 */
package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class StringIds {
    private StringIds() {
    }

    public static final int choiceButtonText = R.string.choiceButtonText;
    public static final int song_detail_error = R.string.song_detail_error;
    public static final int show_like = R.string.show_like;
    /**
     * confirmText resolves to the string pa_album_cancel and confirmSelectedText to
     * pa_confirm_title. sendText and sendDefaultText likewise read pa_preview_selected and
     * pa_preview_select.
     */
    public static final int confirmText = R.string.pa_album_cancel;
    public static final int confirmSelectedText = R.string.pa_confirm_title;
    public static final int sendText = R.string.pa_preview_selected;
    public static final int sendDefaultText = R.string.pa_preview_select;
}
