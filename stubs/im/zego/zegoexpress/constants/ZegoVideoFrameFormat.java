// Stand-in for the Zego Express RTC SDK (not served): ZegoVideoFrameFormat, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoVideoFrameFormat {
    ARGB32(0),
    NV21(1),
    ;

    private final int value;

    ZegoVideoFrameFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVideoFrameFormat getZegoVideoFrameFormat(int value) {
        for (ZegoVideoFrameFormat v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
