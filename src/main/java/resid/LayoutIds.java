package resid;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int fragmentMemberMineTt = R.layout.fragment_member_mine_tt;
}
