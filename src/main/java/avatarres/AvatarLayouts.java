package avatarres;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class AvatarLayouts {
    private AvatarLayouts() {
    }

    public static final int member_fragment_upload_avatar = R.layout.member_fragment_upload_avatar;
    public static final int member_item_sys_avatar = R.layout.member_item_sys_avatar;
}
