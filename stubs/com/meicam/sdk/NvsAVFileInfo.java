// Stand-in for the Meicam SDK's NvsAVFileInfo (SDK not served): a picture's size, read from the
// file's header.
package com.meicam.sdk;

public class NvsAVFileInfo {
    private final NvsSize size;

    NvsAVFileInfo(NvsSize size) {
        this.size = size;
    }

    public NvsSize getVideoStreamDimension(int streamIndex) {
        return size;
    }

    /** A picture is turned by none of the quarter turns. */
    public int getVideoStreamRotation(int streamIndex) {
        return 0;
    }

    /** A picture lasts no time of its own (microseconds). */
    public long getDuration() {
        return 0;
    }
}
