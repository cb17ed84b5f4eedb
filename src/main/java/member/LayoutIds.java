package member;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int dialogMemberAiVirtualCompanion = R.layout.dialog_member_ai_virtual_companion;
    public static final int dialogMemberTitileShow = R.layout.dialog_member_titile_show;
}
