package app.rtc3;

import com.fennevik.R;

/**
 * View ids of the rtc video layout (RtcViewVideoBinding).
 */
public final class RtcViewIds {
    public static final int videoContainerId = R.id.rtc_video_container;
    public static final int videoTextureId = R.id.rtc_video_texture;
    public static final int remoteVideoContainerId = R.id.rtc_remote_video_container;

    private RtcViewIds() {
    }
}
