/*
 * Snapshot of a scalable image view: its scale limits, its scale type, the base, view, image and
 * crop rectangles, and the pivot point.
 */
package com.daltavia.business.moment.view.scaleview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ScaleViewState {

    public float minScale;
    public float maxScale;
    public ImageView.ScaleType scaleType;

    public RectF baseRect = new RectF();
    public RectF viewRect = new RectF();
    public RectF imageRect = new RectF();
    public RectF cropRect = new RectF();
    public PointF pivot = new PointF();

    public ScaleViewState(RectF baseRect, RectF viewRect, RectF imageRect, RectF cropRect,
                               PointF pivot, float minScale, float maxScale, ImageView.ScaleType scaleType) {
        this.baseRect.set(baseRect);
        this.viewRect.set(viewRect);
        this.imageRect.set(imageRect);
        this.minScale = minScale;
        this.scaleType = scaleType;
        this.maxScale = maxScale;
        this.cropRect.set(cropRect);
        this.pivot.set(pivot);
    }

}
