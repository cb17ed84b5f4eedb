package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class StringIds {
    private StringIds() {
    }

    public static final int choiceButtonText = R.string.choiceButtonText;
}
