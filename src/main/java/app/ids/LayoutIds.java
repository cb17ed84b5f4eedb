package app.ids;

import com.fennevik.R;

/** Layout ids of the anchored tip popup (app.popup2.ToastUtils); values from R. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int popupTip = R.layout.popup_tip;
}
