// Stand-in for the Zego Express RTC SDK (not served): ZegoMixerTask, only the members this app calls.
package im.zego.zegoexpress.entity;

import java.util.ArrayList;

public class ZegoMixerTask {
    public String taskID;
    public ArrayList<ZegoMixerInput> inputList = new ArrayList<>();
    public ArrayList<ZegoMixerOutput> outputList = new ArrayList<>();
    public ZegoMixerVideoConfig videoConfig;

    public ZegoMixerTask(String taskID) {
        this.taskID = taskID;
    }
}
