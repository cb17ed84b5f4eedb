package icardres;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class CardLayoutIds {
    private CardLayoutIds() {
    }

    public static final int dialog_layout_icard_choice = R.layout.dialog_layout_icard_choice;

    // Ids the bindings of the member screens read (values from R).
    public static final int i_card_layout_fragment_create = R.layout.i_card_layout_fragment_create;
    public static final int i_card_layout_fragment_use = R.layout.i_card_layout_fragment_use;
}
