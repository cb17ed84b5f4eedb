// Stand-in for the Zego Express RTC SDK (not served): ZegoEngineConfig, only the members this app calls.
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    public HashMap<String, String> advancedConfig = new HashMap<>();
}
