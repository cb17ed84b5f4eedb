// Stand-in for the Meicam SDK's NvsVideoClip (SDK not served): a picture or video on a video track,
// with its motion and background settings kept.
package com.meicam.sdk;

public class NvsVideoClip extends NvsClip {
    private int imageMotionMode;
    private boolean imageMotionAnimationEnabled = true;
    private int sourceBackgroundMode;

    NvsVideoClip(String filePath, long inPoint, long outPoint) {
        super(filePath, inPoint, outPoint);
    }

    public void setImageMotionMode(int mode) {
        imageMotionMode = mode;
    }

    public void setImageMotionAnimationEnabled(boolean enabled) {
        imageMotionAnimationEnabled = enabled;
    }

    public void setSourceBackgroundMode(int mode) {
        sourceBackgroundMode = mode;
    }
}
