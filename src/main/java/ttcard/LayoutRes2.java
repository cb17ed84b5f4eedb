package ttcard;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class LayoutRes2 {
    private LayoutRes2() {
    }

    public static final int item_tt_card = R.layout.item_tt_card;
    public static final int old_card_item = R.layout.old_card_item;
}
