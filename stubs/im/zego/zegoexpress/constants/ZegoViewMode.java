// Stand-in for the Zego Express RTC SDK (not served): ZegoViewMode, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FILL(0),
    ASPECT_FIT(1),
    ;

    private final int value;

    ZegoViewMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoViewMode getZegoViewMode(int value) {
        for (ZegoViewMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
