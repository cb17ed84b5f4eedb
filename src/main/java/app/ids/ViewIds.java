package app.ids;

import com.fennevik.R;

/** View ids of the anchored tip popup (app.popup2.ToastUtils); values from R. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int tipText = R.id.tipText;
}
