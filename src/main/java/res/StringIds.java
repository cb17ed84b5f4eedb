package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class StringIds {
    private StringIds() {
    }

    public static final int choiceButtonText = R.string.choiceButtonText;
    public static final int song_detail_error = R.string.song_detail_error;
    public static final int show_like = R.string.show_like;
}
