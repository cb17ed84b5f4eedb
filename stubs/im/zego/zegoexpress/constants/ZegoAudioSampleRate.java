// Stand-in for the Zego Express RTC SDK (not served): ZegoAudioSampleRate, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoAudioSampleRate {
    ZEGO_AUDIO_SAMPLE_RATE_48K(0),
    ;

    private final int value;

    ZegoAudioSampleRate(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioSampleRate getZegoAudioSampleRate(int value) {
        for (ZegoAudioSampleRate v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
