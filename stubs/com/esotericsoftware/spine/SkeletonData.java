/* Stand-in for the Spine runtime (spine-libgdx/spine-android, not served by the registry): only the members UikitSpineView and SpineResourceLoader call; it loads no skeleton and draws nothing. */
package com.esotericsoftware.spine;

import java.util.ArrayList;
import java.util.List;

public class SkeletonData {
    final List<Animation> animations = new ArrayList<>();
    final List<Skin> skins = new ArrayList<>();

    public List<Animation> getAnimations() {
        return animations;
    }

    public Animation findAnimation(String animationName) {
        for (Animation animation : animations) {
            if (animation.getName().equals(animationName)) return animation;
        }
        return null;
    }

    public Skin findSkin(String skinName) {
        for (Skin skin : skins) {
            if (skin.getName().equals(skinName)) return skin;
        }
        return null;
    }
}
