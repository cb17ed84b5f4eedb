/*
 * Names the view ids inside the app-update dialog layout so its code can reach each view by a
 * readable field: the close icon, the app icon, the title, version and content text, the scroll
 * view and the update button.
 */
package app.update;

import com.fennevik.R;

/** View ids of the app-update dialog layout. */
public final class UpdateDialogViewIds {
    public static final int closeIcon = R.id.update_close_icon;
    public static final int appIcon = R.id.update_app_icon;
    public static final int contentText = R.id.update_content_text;
    public static final int scrollView = R.id.update_scroll_view;
    public static final int titleText = R.id.update_title_text;
    public static final int versionText = R.id.update_version_text;
    public static final int updateButton = R.id.update_button;
}
