package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class CardViewIds {
    private CardViewIds() {
    }

    public static final int contentEdit = R.id.contentEdit;
    public static final int pickerContainer = R.id.pickerContainer;
    public static final int subTitleText = R.id.subTitleText;
    public static final int titleText = R.id.titleText;
}
