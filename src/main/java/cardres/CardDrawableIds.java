package cardres;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class CardDrawableIds {
    private CardDrawableIds() {
    }

    public static final int contentBackground = R.drawable.content_background;
}
