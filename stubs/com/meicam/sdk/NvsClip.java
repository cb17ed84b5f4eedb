// Stand-in for the Meicam SDK's NvsClip (SDK not served): a media file placed on a track, from its
// in-point to its out-point (microseconds on the timeline).
package com.meicam.sdk;

public class NvsClip {
    String filePath;
    long inPoint;
    long outPoint;
    long trimIn;

    NvsClip(String filePath, long inPoint, long outPoint) {
        this.filePath = filePath;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }
}
