package resources;

import com.fennevik.R;

/** Transitions of the album's preview page (values = R.anim). */
public final class AnalysisHelper {
    private AnalysisHelper() {
    }

    public static final int enterAnim = R.anim.preview_enter;
    public static final int exitAnim = R.anim.preview_exit;
}
