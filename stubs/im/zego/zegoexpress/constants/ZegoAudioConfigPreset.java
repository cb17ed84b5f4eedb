// Stand-in for the Zego Express RTC SDK (not served): ZegoAudioConfigPreset, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoAudioConfigPreset {
    HIGH_QUALITY_STEREO(0),
    ;

    private final int value;

    ZegoAudioConfigPreset(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioConfigPreset getZegoAudioConfigPreset(int value) {
        for (ZegoAudioConfigPreset v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
