package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class Styles {
    private Styles() {
    }

    public static final int bottom_dialog_style = R.style.bottom_dialog_style;
}
