// Stand-in for the Zego Express RTC SDK (not served): ZegoAudioConfig, only the members this app calls.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoAudioConfigPreset;

public class ZegoAudioConfig {
    public int bitrate = 48;
    public ZegoAudioChannel channel = ZegoAudioChannel.MONO;
    public ZegoAudioCodecID codecID;

    public ZegoAudioConfig() {
    }

    public ZegoAudioConfig(ZegoAudioConfigPreset preset) {
        if (preset == ZegoAudioConfigPreset.HIGH_QUALITY_STEREO) {
            channel = ZegoAudioChannel.STEREO;
            bitrate = 192;
        }
    }
}
