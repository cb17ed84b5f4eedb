/*
 * Stand-in for Agora RTC 3.x's event handler type (io.agora.rtc): the masked-ball room reads only the
 * speakers' volumes it reports. The served SDK (io.agora.rtc:full-sdk:3.4.0) keeps its classes in
 * libs/agora-rtc-sdk.jar inside the AAR, which the build's AAR step does not take; its engine is a
 * native media engine the room's AgoraManager stand-in does not start.
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    /** One speaker's volume (0..255); uid 0 is the local member. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }
}
