/* Stand-in for the Spine runtime (spine-libgdx/spine-android, not served by the registry): only the members UikitSpineView and SpineResourceLoader call; it loads no skeleton and draws nothing. */
package com.esotericsoftware.spine;

public class Skeleton {
    public enum Physics {
        none, reset, update, pose
    }

    private final SkeletonData data;
    private Skin skin;
    private float time;

    public Skeleton(SkeletonData data) {
        if (data == null) throw new IllegalArgumentException("data cannot be null.");
        this.data = data;
    }

    public SkeletonData getData() {
        return data;
    }

    public void setSkin(Skin newSkin) {
        skin = newSkin;
    }

    public Skin getSkin() {
        return skin;
    }

    public void updateCache() {
    }

    public void setTime(float time) {
        this.time = time;
    }

    public void updateWorldTransform(Physics physics) {
    }
}
