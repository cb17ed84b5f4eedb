// Stand-in for the Meicam SDK's NvsTrack (SDK not served): the clips of one track, one after
// another, and the track's volume.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsTrack {
    /** How long a still picture lasts on a track, as none says otherwise (microseconds). */
    static final long IMAGE_DURATION = 4_000_000L;

    final List<NvsClip> clips = new ArrayList<>();
    float leftGain = 1f;
    float rightGain = 1f;

    public int getClipCount() {
        return clips.size();
    }

    public long getDuration() {
        return clips.isEmpty() ? 0 : clips.get(clips.size() - 1).outPoint;
    }

    public void setVolumeGain(float left, float right) {
        leftGain = left;
        rightGain = right;
    }

    public float getLeftGain() {
        return leftGain;
    }

    public float getRightGain() {
        return rightGain;
    }

    public boolean removeAllClips() {
        clips.clear();
        return true;
    }
}
