/*
 * Draws count rounded bars centred in the view. The bar at selected is 10 dp long and the rest are
 * 4 dp dots, all 4 dp tall with 4 dp gaps and half-height corners. Each setter invalidates, so
 * onDraw repaints with the new state.
 */
package com.cydanix.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page indicator of a Banner: one short dash a page, the selected page's dash in its own
 * colour and longer.
 */
public class DashPointView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pointColor = Color.GRAY;
    private int pointSelectColor = Color.WHITE;
    private int count;
    private int selected;

    public DashPointView(Context context) {
        this(context, null);
    }

    public DashPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPointColor(int color) {
        pointColor = color;
        invalidate();
    }

    public void setPointSelectColor(int color) {
        pointSelectColor = color;
        invalidate();
    }

    public void setCount(int count) {
        // Negative counts become 0, and a selection past the new end goes back to 0.
        this.count = Math.max(0, count);
        if (selected >= this.count) {
            selected = 0;
        }
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelected(int position) {
        selected = position;
        invalidate();
    }

    public int getSelectedPosition() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for zero or one page.
        if (count <= 1) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float dot = 4 * density;
        float dash = 10 * density;
        float gap = 4 * density;
        // Width of the whole row: one dash plus the other bars as dots, with gaps between them. At
        // density 2 with 3 pages this is 20 + 2 * 8 + 2 * 8 = 52 px.
        float total = dash + (count - 1) * dot + (count - 1) * gap;
        // x is the left edge that centres the row horizontally; top centres it vertically.
        float x = (getWidth() - total) / 2f;
        float top = (getHeight() - dot) / 2f;
        for (int i = 0; i < count; i++) {
            float w = i == selected ? dash : dot;
            paint.setColor(i == selected ? pointSelectColor : pointColor);
            canvas.drawRoundRect(x, top, x + w, top + dot, dot / 2, dot / 2, paint);
            // Each bar moves x on by its own width plus one gap.
            x += w + gap;
        }
    }
}
