package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class Drawables {
    private Drawables() {
    }

    public static final int dialog_background = R.drawable.dialog_background;
    public static final int previewDrawable = R.drawable.preview_drawable;
}
