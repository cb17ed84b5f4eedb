package resources;

import com.fennevik.R;

/**
 * Layout ids (R.layout) of the screens that read them through this holder.
 */
public final class LayoutIds {

    public static final int dialog_wechat_login = R.layout.dialog_wechat_login;
    public static final int login_dialog_privacy_hint = R.layout.login_dialog_privacy_hint;
    public static final int login_dialog_privacy_protocol_update = R.layout.login_dialog_privacy_protocol_update;
    public static final int login_view_secure_code = R.layout.login_view_secure_code;
    public static final int privacy_dialog_grand_request = R.layout.privacy_dialog_grand_request;
    public static final int dialogUploadAvatarTip = R.layout.dialog_upload_avatar_tip;
}
