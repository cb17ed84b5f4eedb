// Stand-in for the Zego Express RTC SDK (not served): ZegoScreenCaptureExceptionType, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoScreenCaptureExceptionType {
    ;

    private final int value;

    ZegoScreenCaptureExceptionType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoScreenCaptureExceptionType getZegoScreenCaptureExceptionType(int value) {
        for (ZegoScreenCaptureExceptionType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
