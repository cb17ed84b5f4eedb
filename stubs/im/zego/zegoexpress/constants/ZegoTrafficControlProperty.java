// Stand-in for the Zego Express RTC SDK (not served): ZegoTrafficControlProperty, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoTrafficControlProperty {
    BASIC(0),
    ;

    private final int value;

    ZegoTrafficControlProperty(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoTrafficControlProperty getZegoTrafficControlProperty(int value) {
        for (ZegoTrafficControlProperty v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
