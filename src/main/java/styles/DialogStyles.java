package styles;

import com.fennevik.R;

/** Dialog themes (values = R.style). */
public final class DialogStyles {
    private DialogStyles() {
    }

    public static final int MyDialog = R.style.MyDialog;
}
