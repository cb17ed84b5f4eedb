/* Stand-in for the Spine runtime (spine-libgdx/spine-android, not served by the registry): only the members UikitSpineView and SpineResourceLoader call; it loads no skeleton and draws nothing. */
package com.esotericsoftware.spine;

import java.util.ArrayList;
import java.util.List;

/**
 * Only records the entries on each track; with no update or apply, added listeners are never
 * called and nothing plays.
 */
public class AnimationState {
    private final SkeletonData data;
    private final List<TrackEntry> tracks = new ArrayList<>();
    private final List<AnimationStateListener> listeners = new ArrayList<>();

    public AnimationState(SkeletonData data) {
        this.data = data;
    }

    public TrackEntry setAnimation(int trackIndex, String animationName, boolean loop) {
        while (tracks.size() <= trackIndex) tracks.add(null);
        TrackEntry entry = new TrackEntry(trackIndex, find(animationName), loop, 0);
        tracks.set(trackIndex, entry);
        return entry;
    }

    /**
     * The delay is stored as given, while Spine treats a delay of zero or less as relative to the
     * previous entry's duration.
     */
    public TrackEntry addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
        while (tracks.size() <= trackIndex) tracks.add(null);
        TrackEntry entry = new TrackEntry(trackIndex, find(animationName), loop, delay);
        TrackEntry last = tracks.get(trackIndex);
        if (last == null) {
            tracks.set(trackIndex, entry);
        } else {
            while (last.next != null) last = last.next;
            last.next = entry;
        }
        return entry;
    }

    public void clearTracks() {
        tracks.clear();
    }

    public void addListener(AnimationStateListener listener) {
        if (listener == null) throw new IllegalArgumentException("listener cannot be null.");
        listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    private Animation find(String animationName) {
        Animation animation = data.findAnimation(animationName);
        if (animation == null) throw new IllegalArgumentException("Animation not found: " + animationName);
        return animation;
    }

    public static class TrackEntry {
        final int trackIndex;
        final Animation animation;
        final boolean loop;
        final float delay;
        TrackEntry next;

        TrackEntry(int trackIndex, Animation animation, boolean loop, float delay) {
            this.trackIndex = trackIndex;
            this.animation = animation;
            this.loop = loop;
            this.delay = delay;
        }

        public Animation getAnimation() {
            return animation;
        }
    }

    public interface AnimationStateListener {
        void start(TrackEntry entry);

        void interrupt(TrackEntry entry);

        void end(TrackEntry entry);

        void dispose(TrackEntry entry);

        void complete(TrackEntry entry);

        void event(TrackEntry entry, Event event);
    }
}
