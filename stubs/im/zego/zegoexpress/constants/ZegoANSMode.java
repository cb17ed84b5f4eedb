// Stand-in for the Zego Express RTC SDK (not served): ZegoANSMode, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoANSMode {
    MEDIUM(0),
    ;

    private final int value;

    ZegoANSMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoANSMode getZegoANSMode(int value) {
        for (ZegoANSMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
