// Stand-in for the Meicam SDK's NvsCaptureDeviceCapability (SDK not served): what a camera can do.
package com.meicam.sdk;

public class NvsCaptureDeviceCapability {
    public boolean supportAutoFocus;
    public boolean supportAutoExposure;
}
