package app.resources3;

import com.fennevik.R;

/** Colour ids the moment like button reads (values from R). */
public final class AnalysisHelper {
    private AnalysisHelper() {
    }

    public static final int chatTextColor = R.color.moment_chat_text_color;
    public static final int likeTextColor = R.color.moment_like_text_color;
}
