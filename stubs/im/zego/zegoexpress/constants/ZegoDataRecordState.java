// Stand-in for the Zego Express RTC SDK (not served): ZegoDataRecordState, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordState {
    NO_RECORD(0),
    RECORDING(1),
    SUCCESS(2),
    ;

    private final int value;

    ZegoDataRecordState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoDataRecordState getZegoDataRecordState(int value) {
        for (ZegoDataRecordState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
