package privacy;

import com.fennevik.R;

/**
 * Layout descriptions (ConstraintLayout states) of the login guide screen.
 */
public final class LoginLayouts {
    public static final int guideScene = R.xml.login_guide_scene;
}
