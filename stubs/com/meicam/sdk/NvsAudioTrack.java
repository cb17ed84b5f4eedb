// Stand-in for the Meicam SDK's NvsAudioTrack (SDK not served): sound files placed on a track.
package com.meicam.sdk;

public class NvsAudioTrack extends NvsTrack {
    /** Places [filePath] from [inPoint] for the part [trimIn]..[trimOut] of the file. */
    public NvsClip addClip(String filePath, long inPoint, long trimIn, long trimOut) {
        NvsClip clip = new NvsClip(filePath, inPoint, inPoint + Math.max(0, trimOut - trimIn));
        clip.trimIn = trimIn;
        clips.add(clip);
        return clip;
    }
}
