// Stand-in for the Zego Express RTC SDK (not served): ZegoUpdateType, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD(0),
    ;

    private final int value;

    ZegoUpdateType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoUpdateType getZegoUpdateType(int value) {
        for (ZegoUpdateType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
