// Stand-in for the Meicam SDK's NvsVideoResolution (SDK not served): a timeline's picture size.
package com.meicam.sdk;

public class NvsVideoResolution {
    public int imageWidth;
    public int imageHeight;
    public NvsRational imagePAR;
}
