package guideres;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class GuideViewIds {
    private GuideViewIds() {
    }

    public static final int action_button = R.id.action_button;
    public static final int body_text = R.id.body_text;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int svga_view = R.id.svga_view;
    public static final int title_text = R.id.title_text;
}
