/*
 * Re-exports the uikit string resource ids from R, so views resolve the placeholder texts and the
 * crop failure message through one class, for example with
 * getString(UikitStringRes.uikit_placeholder_empty_title).
 */
package app.resources.ids;

import com.fennevik.R;

/** String resources of the uikit views. */
public final class UikitStringRes {
    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private UikitStringRes() {
    }

    public static final int uikit_media_crop_failed = R.string.uikit_media_crop_failed;

    public static final int uikit_placeholder_button_text = R.string.uikit_placeholder_button_text;

    public static final int uikit_placeholder_empty_title = R.string.uikit_placeholder_empty_title;

    public static final int uikit_placeholder_network_error_description = R.string.uikit_placeholder_network_error_description;

    public static final int uikit_placeholder_network_error_title = R.string.uikit_placeholder_network_error_title;

    public static final int uikit_placeholder_no_permission_title = R.string.uikit_placeholder_no_permission_title;

    public static final int uikit_placeholder_request_error_description = R.string.uikit_placeholder_request_error_description;

    public static final int uikit_placeholder_request_error_title = R.string.uikit_placeholder_request_error_title;
}
