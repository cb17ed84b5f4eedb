// Stand-in for the Zego Express RTC SDK (not served): ZegoAECMode, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoAECMode {
    AGGRESSIVE(0),
    SOFT(1),
    ;

    private final int value;

    ZegoAECMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAECMode getZegoAECMode(int value) {
        for (ZegoAECMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
