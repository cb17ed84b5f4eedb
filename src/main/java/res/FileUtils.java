/*
 * Holds layout ids from the app's R class for the captcha and tourist login screens as static
 * constants, one field per layout.
 */
package res;

import com.fennevik.R;

/**
 * Layout ids of the captcha login screens.
 */
public final class FileUtils {
    public static final int login_fragment_captcha = R.layout.login_fragment_captcha;
    public static final int layoutLoginFragmentCaptchaInput = R.layout.login_fragment_captcha_input;
    public static final int layoutLoginFragmentCaptchaInputTourist = com.fennevik.R.layout.layout_login_fragment_captcha_input_tourist;
    public static final int layoutLoginFragmentTourist = R.layout.login_fragment_tourist;
}
