package commonres;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int view_teen_model_password_input = R.layout.view_teen_model_password_input;
}
