package res;

import com.fennevik.R;

/** Colours of the album preview page (values = R.color). */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int colorRes = R.color.pa_black;
}
