// Stand-in for the Zego Express RTC SDK (not served): ZegoVideoSourceType, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoVideoSourceType {
    SCREEN_CAPTURE(0),
    ;

    private final int value;

    ZegoVideoSourceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVideoSourceType getZegoVideoSourceType(int value) {
        for (ZegoVideoSourceType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
