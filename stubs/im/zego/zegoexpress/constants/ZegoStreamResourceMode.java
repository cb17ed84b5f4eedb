// Stand-in for the Zego Express RTC SDK (not served): ZegoStreamResourceMode, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoStreamResourceMode {
    CUSTOM(0),
    ONLY_RTC(1),
    ;

    private final int value;

    ZegoStreamResourceMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoStreamResourceMode getZegoStreamResourceMode(int value) {
        for (ZegoStreamResourceMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
