/*
 * Exposes the layout ids of the gamecard package as static final fields. Each field is named
 * exactly like the R.layout entry whose value it holds.
 */
package gamecard;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class CardLayoutIds {
    /**
     * The private constructor keeps the class from being created; it only carries constants.
     */
    private CardLayoutIds() {
    }

    public static final int card_add_item = R.layout.card_add_item;
    public static final int card_empty_item = R.layout.card_empty_item;
    public static final int card_item = R.layout.card_item;
    public static final int item_game_card = R.layout.item_game_card;
    public static final int item_game_card_empty = R.layout.item_game_card_empty;
}
