package app.update;

import com.fennevik.R;

/** Layout ids of the app-update dialog. */
public final class UpdateDialogLayoutIds {
    public static final int updateDialogAppUpdate = R.layout.update_dialog_app_update;
}
