// Stand-in for the Meicam SDK's NvsAudioResolution (SDK not served): a timeline's sound format.
package com.meicam.sdk;

public class NvsAudioResolution {
    public int sampleRate;
    public int channelCount;
}
