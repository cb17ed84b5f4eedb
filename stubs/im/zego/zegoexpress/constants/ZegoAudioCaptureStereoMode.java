// Stand-in for the Zego Express RTC SDK (not served): ZegoAudioCaptureStereoMode, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoAudioCaptureStereoMode {
    ALWAYS(0),
    ;

    private final int value;

    ZegoAudioCaptureStereoMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioCaptureStereoMode getZegoAudioCaptureStereoMode(int value) {
        for (ZegoAudioCaptureStereoMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
