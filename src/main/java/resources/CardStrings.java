package resources;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class CardStrings {
    private CardStrings() {
    }

    public static final int createSubtitle = R.string.createSubtitle;
    public static final int createTitle = R.string.createTitle;
}
