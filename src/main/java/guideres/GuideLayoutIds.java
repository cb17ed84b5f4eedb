package guideres;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class GuideLayoutIds {
    private GuideLayoutIds() {
    }

    public static final int widget_fragment_teaching_guide = R.layout.widget_fragment_teaching_guide;
}
