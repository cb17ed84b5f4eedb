/* Stand-in for the Spine runtime (spine-libgdx/spine-android, not served by the registry): only the members UikitSpineView and SpineResourceLoader call; it loads no skeleton and draws nothing. */
package com.esotericsoftware.spine.android;

public class SpineController {
    public interface SpineControllerCallback {
        void execute(SpineController controller);
    }

    private final SpineControllerCallback onInitialized;
    private AndroidSkeletonDrawable drawable;

    public SpineController(SpineControllerCallback onInitialized) {
        this.onInitialized = onInitialized;
    }

    void init(AndroidSkeletonDrawable drawable) {
        this.drawable = drawable;
        if (onInitialized != null) onInitialized.execute(this);
    }

    public boolean isInitialized() {
        return drawable != null;
    }
}
