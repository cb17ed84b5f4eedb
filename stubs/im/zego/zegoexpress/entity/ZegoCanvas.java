// Stand-in for the Zego Express RTC SDK (not served): ZegoCanvas, only the members this app calls.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public Object view;
    public ZegoViewMode viewMode = ZegoViewMode.ASPECT_FILL;
    public int backgroundColor;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
