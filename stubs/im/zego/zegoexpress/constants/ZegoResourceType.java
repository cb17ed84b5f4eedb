// Stand-in for the Zego Express RTC SDK (not served): ZegoResourceType, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoResourceType {
    L3(0),
    RTC(1),
    ;

    private final int value;

    ZegoResourceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoResourceType getZegoResourceType(int value) {
        for (ZegoResourceType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
