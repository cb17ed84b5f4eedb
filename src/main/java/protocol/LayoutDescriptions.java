package protocol;

import com.fennevik.R;

/**
 * Layout descriptions (ConstraintLayout states) of the phone login guide screen.
 */
public final class LayoutDescriptions {
    public static final int LOGIN_GUIDE = R.xml.login_guide_v2_phone_scene;
}
