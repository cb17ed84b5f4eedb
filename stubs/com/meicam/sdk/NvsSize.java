// Stand-in for the Meicam SDK's NvsSize (SDK not served): a width/height pair of a media file.
package com.meicam.sdk;

public class NvsSize {
    public int width;
    public int height;

    public NvsSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
