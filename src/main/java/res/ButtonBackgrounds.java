package res;

import com.fennevik.R;

/**
 * Button backgrounds of the privacy protocol update dialog, one for each button style.
 */
public final class ButtonBackgrounds {
    public static final int primary = R.drawable.login_button_bg_primary;
    public static final int secondary = R.drawable.login_button_bg_secondary;
    public static final int tertiary = R.drawable.login_button_bg_tertiary;
    public static final int quaternary = R.drawable.login_button_bg_quaternary;
    public static final int quinary = R.drawable.login_button_bg_quinary;
}
