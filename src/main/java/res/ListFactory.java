package res;

import com.fennevik.R;

/** Empty-state texts of the album's category pages (values = R.string). */
public final class ListFactory {
    private ListFactory() {
    }

    public static final int emptyTipFirstCategory = R.string.pa_empty_tip_first_category;
    public static final int emptyTipDefault = R.string.pa_empty_tip_default;
}
