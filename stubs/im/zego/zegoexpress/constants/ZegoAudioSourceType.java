// Stand-in for the Zego Express RTC SDK (not served): ZegoAudioSourceType, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoAudioSourceType {
    CUSTOM(0),
    DEFAULT(1),
    SCREEN_CAPTURE(2),
    ;

    private final int value;

    ZegoAudioSourceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioSourceType getZegoAudioSourceType(int value) {
        for (ZegoAudioSourceType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
