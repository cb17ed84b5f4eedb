// Stand-in for the Meicam SDK's NvsVideoTrack (SDK not served): pictures and videos in a row, and
// the transitions between them.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsVideoTrack extends NvsTrack {
    private final Map<Integer, String> transitions = new HashMap<>();

    /** Adds [filePath] at the end; a file the host can't measure lasts a still picture's time. */
    public NvsVideoClip appendClip(String filePath) {
        long in = getDuration();
        NvsVideoClip clip = new NvsVideoClip(filePath, in, in + IMAGE_DURATION);
        clips.add(clip);
        return clip;
    }

    /** Adds the part [trimIn]..[trimOut] (microseconds) of [filePath] at the end. */
    public NvsVideoClip appendClip(String filePath, long trimIn, long trimOut) {
        long in = getDuration();
        NvsVideoClip clip = new NvsVideoClip(filePath, in, in + Math.max(0, trimOut - trimIn));
        clip.trimIn = trimIn;
        clips.add(clip);
        return clip;
    }

    public NvsVideoClip getClipByIndex(int index) {
        return index >= 0 && index < clips.size() ? (NvsVideoClip) clips.get(index) : null;
    }

    public boolean setBuiltinTransition(int index, String name) {
        if (index < 0 || index >= clips.size()) return false;
        transitions.put(index, name);
        return true;
    }
}
