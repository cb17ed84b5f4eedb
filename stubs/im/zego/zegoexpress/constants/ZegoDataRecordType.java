// Stand-in for the Zego Express RTC SDK (not served): ZegoDataRecordType, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordType {
    ONLY_AUDIO(0),
    ;

    private final int value;

    ZegoDataRecordType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoDataRecordType getZegoDataRecordType(int value) {
        for (ZegoDataRecordType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
