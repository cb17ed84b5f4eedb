// Stand-in for the Zego Express RTC SDK (not served): ZegoStreamAlignmentMode, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoStreamAlignmentMode {
    NONE(0),
    TRY(1),
    ;

    private final int value;

    ZegoStreamAlignmentMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoStreamAlignmentMode getZegoStreamAlignmentMode(int value) {
        for (ZegoStreamAlignmentMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
