/*
 * Holds layout resource ids copied from the app's R class as static int fields, so view bindings
 * read them from one place. Each field takes its value from one R.layout entry when the class is
 * initialized. The class has no instances and no behaviour of its own.
 */
package support;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class LayoutIds {
    /**
     * Private, so the holder is only ever used through its static fields.
     */
    private LayoutIds() {
    }

    /**
     * Field names mix camelCase and snake_case. The field name is the key callers use, so renaming
     * one means changing every reader, while the R.layout name it points to stays the same.
     */
    public static final int activity_test_domain = R.layout.activity_test_domain;
    public static final int dev_fragment_browser = R.layout.dev_fragment_browser;
    public static final int dialogInviteFriend = R.layout.dialog_invite_friend;
    public static final int dialogTeenRemind = R.layout.dialog_teen_remind;
    public static final int dialogTestDomain = R.layout.dialog_test_domain;
    public static final int dialog_bind_inviter = R.layout.dialog_bind_inviter;
    public static final int dialog_input_invite_code = R.layout.dialog_input_invite_code;
    public static final int fragmentGreetSetting = R.layout.fragment_greet_setting;
    public static final int fragmentTeenModelLimit = R.layout.fragment_teen_model_limit;
    public static final int fragmentTeenModelPassword = R.layout.fragment_teen_model_password;
    public static final int fragmentTeenModelPasswordEnsure = R.layout.fragment_teen_model_password_ensure;
    public static final int fragmentTeenModelSetting = R.layout.fragment_teen_model_setting;
    public static final int itemSystemPermissionSetting = R.layout.item_system_permission_setting;

    // Ids the bindings of the member screens read (values from R).
    public static final int fragmentBlackList = R.layout.fragment_black_list;
    public static final int fragmentMemberSetting = R.layout.fragment_member_setting;
    public static final int fragmentTouristMemberSetting = R.layout.fragment_tourist_member_setting;
    public static final int fragmentTouristMemberSettingPrivacy = R.layout.fragment_tourist_member_setting_privacy;
    public static final int fragment_member_setting_notification = R.layout.fragment_member_setting_notification;
    public static final int fragment_member_setting_privacy = R.layout.fragment_member_setting_privacy;
    public static final int fragment_system_permission_setting = R.layout.fragment_system_permission_setting;
}
