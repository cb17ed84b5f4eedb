/* Stand-in for the Spine runtime (spine-libgdx/spine-android, not served by the registry): only the members UikitSpineView and SpineResourceLoader call; it loads no skeleton and draws nothing. */
package com.esotericsoftware.spine.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

public class SpineView extends View implements Choreographer.FrameCallback {
    private SpineController controller;
    private AndroidSkeletonDrawable drawable;
    private boolean rendering = true;

    public SpineView(Context context) {
        super(context);
    }

    public SpineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpineController getController() {
        return controller;
    }

    public void setController(SpineController controller) {
        this.controller = controller;
    }

    public void loadFromDrawable(AndroidSkeletonDrawable drawable) {
        this.drawable = drawable;
        if (controller != null && drawable != null) controller.init(drawable);
        if (rendering) Choreographer.getInstance().postFrameCallback(this);
    }

    public void setRendering(boolean rendering) {
        this.rendering = rendering;
        if (rendering && drawable != null) {
            Choreographer.getInstance().postFrameCallback(this);
        } else {
            Choreographer.getInstance().removeFrameCallback(this);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        invalidate();
    }
}
