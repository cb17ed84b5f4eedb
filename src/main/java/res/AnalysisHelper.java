package res;

/** Colour ids the moment dialogs read (values from R). */
public final class AnalysisHelper {
    public static final int DEFAULT_COLOR = com.fennevik.R.color.default_color;

    private AnalysisHelper() {
    }
}
