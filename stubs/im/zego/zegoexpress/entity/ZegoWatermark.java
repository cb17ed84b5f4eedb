// Stand-in for the Zego Express RTC SDK (not served): ZegoWatermark, only the members this app calls.
package im.zego.zegoexpress.entity;

import android.graphics.Rect;

public class ZegoWatermark {
    public String imageURL;
    public Rect layout;

    public ZegoWatermark(String imageURL, Rect layout) {
        this.imageURL = imageURL;
        this.layout = layout;
    }
}
