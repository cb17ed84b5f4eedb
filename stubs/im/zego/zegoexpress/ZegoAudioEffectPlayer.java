// Stand-in for the Zego Express RTC SDK (not served): ZegoAudioEffectPlayer, only the members this app calls.
// It plays nothing; it keeps which effects were started.
package im.zego.zegoexpress;

import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;
import java.util.HashMap;
import java.util.Map;

public class ZegoAudioEffectPlayer {
    private final Map<Integer, String> effects = new HashMap<>();

    public void start(int audioEffectID, String path, ZegoAudioEffectPlayConfig config) {
        effects.put(audioEffectID, path);
    }

    public void stop(int audioEffectID) {
        effects.remove(audioEffectID);
    }
}
