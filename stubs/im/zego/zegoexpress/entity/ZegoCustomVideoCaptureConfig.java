// Stand-in for the Zego Express RTC SDK (not served): ZegoCustomVideoCaptureConfig, only the members this app calls.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;

public class ZegoCustomVideoCaptureConfig {
    public ZegoVideoBufferType bufferType;
}
