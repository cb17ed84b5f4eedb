package registerres;

import com.fennevik.R;

/**
 * Layout ids of the register dialogs.
 */
public final class RegisterLayouts {
    public static final int icon_res_tertiary = R.layout.icon_res_tertiary;

    private RegisterLayouts() {
    }
}
