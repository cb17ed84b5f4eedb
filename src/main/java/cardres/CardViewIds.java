/*
 * Republishes twelve view ids from the app's R.id as public static constants, so callers read them
 * from this one holder. Each constant takes its value from R when this class is initialised.
 */
package cardres;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class CardViewIds {
    /**
     * The private constructor keeps the class a holder of constants that is never instantiated.
     */
    private CardViewIds() {
    }

    public static final int contentRecyclerView = R.id.contentRecyclerView;
    public static final int contentText = R.id.contentText;
    public static final int deleteIcon = R.id.deleteIcon;
    public static final int headerText = R.id.headerText;
    public static final int doubleChoiceText = R.id.doubleChoiceText;
    public static final int mustIcon = R.id.mustIcon;
    public static final int mustImage = R.id.mustImage;
    public static final int pictureImage = R.id.pictureImage;
    public static final int reviewingIcon = R.id.reviewingIcon;
    public static final int singleChoiceImage = R.id.singleChoiceImage;
    public static final int singleChoiceText = R.id.singleChoiceText;
    public static final int titleText = R.id.titleText;
}
