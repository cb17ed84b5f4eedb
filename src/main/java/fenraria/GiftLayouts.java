package fenraria;

import com.fennevik.R;

/** Layout ids the gift module reads (values from R). */
public final class GiftLayouts {
    private GiftLayouts() {
    }

    public static final int GUARD_PANEL = R.layout.gift_panel_guard;
    public static final int MEMBER_EDIT = R.layout.gift_panel_member;
}
