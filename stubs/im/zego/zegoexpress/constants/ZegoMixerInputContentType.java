// Stand-in for the Zego Express RTC SDK (not served): ZegoMixerInputContentType, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoMixerInputContentType {
    AUDIO(0),
    VIDEO(1),
    ;

    private final int value;

    ZegoMixerInputContentType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoMixerInputContentType getZegoMixerInputContentType(int value) {
        for (ZegoMixerInputContentType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
