package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class CardLayoutIds {
    private CardLayoutIds() {
    }

    public static final int cardInfoItem = R.layout.card_info_item;
    public static final int pictureItem = R.layout.picture_item;
}
