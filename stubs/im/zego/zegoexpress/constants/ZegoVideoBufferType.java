// Stand-in for the Zego Express RTC SDK (not served): ZegoVideoBufferType, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoVideoBufferType {
    RAW_DATA(0),
    ;

    private final int value;

    ZegoVideoBufferType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVideoBufferType getZegoVideoBufferType(int value) {
        for (ZegoVideoBufferType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
