package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class Layouts {
    private Layouts() {
    }

    public static final int dialog_choose_birthday = R.layout.dialog_choose_birthday;
}
