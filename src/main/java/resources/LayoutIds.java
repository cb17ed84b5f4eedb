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

    // Ids the bindings of the member screens read (values from R).
    public static final int activityAccountPhoneBind = R.layout.activity_account_phone_bind;
    public static final int activityAccountPhoneChange = R.layout.activity_account_phone_change;
    public static final int activityAccountSafe = R.layout.activity_account_safe;
    public static final int itemMoreCommon = R.layout.item_more_common;
    public static final int itemMoreCommonSwitch = R.layout.item_more_common_switch;

    // Ids the bindings of the member screens read (values from R).
    public static final int fragmentBigPictureCommon = R.layout.fragment_big_picture_common;
    public static final int fragmentCommonPictureSelector = R.layout.fragment_common_picture_selector;
}
