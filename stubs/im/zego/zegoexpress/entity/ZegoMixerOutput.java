// Stand-in for the Zego Express RTC SDK (not served): ZegoMixerOutput, only the members this app calls.
package im.zego.zegoexpress.entity;

public class ZegoMixerOutput {
    public String target;

    public ZegoMixerOutput(String target) {
        this.target = target;
    }
}
