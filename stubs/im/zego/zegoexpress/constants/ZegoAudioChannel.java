// Stand-in for the Zego Express RTC SDK (not served): ZegoAudioChannel, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoAudioChannel {
    MONO(0),
    STEREO(1),
    ;

    private final int value;

    ZegoAudioChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioChannel getZegoAudioChannel(int value) {
        for (ZegoAudioChannel v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
