package app.rtc3;

import com.fennevik.R;

/**
 * Layout of the rtc video view (RtcViewVideoBinding).
 */
public final class LayoutIds {
    public static final int layoutId = R.layout.rtc_view_video;

    private LayoutIds() {
    }
}
