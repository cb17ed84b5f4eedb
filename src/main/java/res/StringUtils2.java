package res;

import com.fennevik.R;

/** The drawable id the AI template list reads (value from R). */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static final int selectedTemplateBackground = R.drawable.selected_template_background;
}
