/* Stand-in for the Spine runtime (spine-libgdx/spine-android, not served by the registry): only the members UikitSpineView and SpineResourceLoader call; it parses no skeleton; while it holds a loaded one it draws one plain solid shape over its bounds (no art). */
package com.esotericsoftware.spine.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

public class SpineView extends View implements Choreographer.FrameCallback {
    private SpineController controller;
    private AndroidSkeletonDrawable drawable;
    private boolean rendering = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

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
    protected void onDraw(Canvas canvas) {
        if (drawable == null) return;
        paint.setColor(0xFFFFA726);
        canvas.drawOval(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        invalidate();
    }
}
