// Stand-in for the Zego Express RTC SDK (not served): ZegoAudioRoute, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoAudioRoute {
    SPEAKER(0),
    ;

    private final int value;

    ZegoAudioRoute(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioRoute getZegoAudioRoute(int value) {
        for (ZegoAudioRoute v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
