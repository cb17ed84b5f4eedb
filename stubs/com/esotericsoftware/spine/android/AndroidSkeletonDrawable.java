/* Stand-in for the Spine runtime (spine-libgdx/spine-android, not served by the registry): only the members UikitSpineView and SpineResourceLoader call; it loads no skeleton and draws nothing. */
package com.esotericsoftware.spine.android;

import android.content.Context;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AndroidSkeletonDrawable {
    private final AndroidTextureAtlas atlas;
    private final SkeletonData skeletonData;
    private final Skeleton skeleton;
    private final AnimationState animationState;

    public AndroidSkeletonDrawable(AndroidTextureAtlas atlas, SkeletonData skeletonData) {
        this.atlas = atlas;
        this.skeletonData = skeletonData;
        this.skeleton = new Skeleton(skeletonData);
        this.animationState = new AnimationState(skeletonData);
    }

    public AndroidTextureAtlas getAtlas() {
        return atlas;
    }

    public SkeletonData getSkeletonData() {
        return skeletonData;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    public AnimationState getAnimationState() {
        return animationState;
    }

    /** Fails as the runtime does when an asset is missing; the files are not parsed. */
    public static AndroidSkeletonDrawable fromAsset(String atlasFileName, String skeletonFileName, Context context) {
        for (String name : new String[] {atlasFileName, skeletonFileName}) {
            try (InputStream ignored = context.getAssets().open(name)) {
                // present
            } catch (IOException e) {
                throw new RuntimeException("Couldn't load asset " + name, e);
            }
        }
        return new AndroidSkeletonDrawable(new AndroidTextureAtlas(), new SkeletonData());
    }

    /** Fails as the runtime does when a file is missing; the files are not parsed. */
    public static AndroidSkeletonDrawable fromFile(File atlasFile, File skeletonFile) {
        for (File file : new File[] {atlasFile, skeletonFile}) {
            if (!file.isFile()) throw new RuntimeException("Couldn't load file " + file);
        }
        return new AndroidSkeletonDrawable(new AndroidTextureAtlas(), new SkeletonData());
    }
}
