// Stand-in for the Zego Express RTC SDK (not served): ZegoVideoFrameParam, only the members this app calls.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

public class ZegoVideoFrameParam {
    public int width;
    public int height;
    public int[] strides = new int[4];
    public ZegoVideoFrameFormat format;
    public int rotation;
}
