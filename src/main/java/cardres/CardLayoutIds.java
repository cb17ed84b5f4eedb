/*
 * Names the card item layouts, from the choice, select, picture and header rows, for the adapters
 * that inflate them.
 */
package cardres;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class CardLayoutIds {
    /**
     * The private constructor prevents instances, since the class holds only constants.
     */
    private CardLayoutIds() {
    }

    public static final int itemDoubleChoice = R.layout.item_double_choice;
    public static final int itemFixedSelect = R.layout.item_fixed_select;
    public static final int itemInfoDoubleType = R.layout.item_info_double_type;
    public static final int itemPicture = R.layout.item_picture;
    public static final int itemSingleChoice = R.layout.item_single_choice;
    public static final int itemTextHeader = R.layout.item_text_header;
}
