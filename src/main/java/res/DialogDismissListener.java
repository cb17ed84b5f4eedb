package res;

import com.fennevik.R;

/** Colours of the album's category pages (values = R.color). */
public final class DialogDismissListener {
    private DialogDismissListener() {
    }

    public static final int albumBackground = R.color.pa_white;
}
