// Stand-in for the Zego Express RTC SDK (not served): ZegoAudioCodecID, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoAudioCodecID {
    LOW3(0),
    ;

    private final int value;

    ZegoAudioCodecID(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioCodecID getZegoAudioCodecID(int value) {
        for (ZegoAudioCodecID v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
