// Stand-in for the Zego Express RTC SDK (not served): ZegoStreamQualityLevel, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoStreamQualityLevel {
    ;

    private final int value;

    ZegoStreamQualityLevel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoStreamQualityLevel getZegoStreamQualityLevel(int value) {
        for (ZegoStreamQualityLevel v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
