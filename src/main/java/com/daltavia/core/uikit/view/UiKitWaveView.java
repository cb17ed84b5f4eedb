package com.daltavia.core.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Sound-wave rings around an avatar: circles grow from the initial radius to the view's edge,
 * fading as they grow; a new ring starts every speed milliseconds while the wave plays.
 */
public class UiKitWaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private int initialRadius = 0;
    private int speed = 500;
    private int alphaDiffValue = 0;
    private boolean autoPlay = false;
    private boolean running = false;
    private long startedAt = 0L;

    public UiKitWaveView(Context context) {
        this(context, null);
    }

    public UiKitWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UiKitWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getInitialRadius() {
        return initialRadius;
    }

    public void setInitialRadius(int initialRadius) {
        this.initialRadius = initialRadius;
        invalidate();
    }

    public void setInitialRadius(float initialRadius) {
        setInitialRadius((int) initialRadius);
    }

    /** Milliseconds between two rings. */
    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = Math.max(1, speed);
    }

    /** How much less opaque (0-255) each ring is than the one started before it. */
    public void setAlphaDiffValue(int alphaDiffValue) {
        this.alphaDiffValue = alphaDiffValue;
    }

    /** Starts the wave as soon as the view is attached. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay && isAttachedToWindow()) {
            start();
        }
    }

    public void start() {
        if (!running) {
            running = true;
            startedAt = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        if (maxRadius <= initialRadius) {
            return;
        }
        // A ring takes three periods to reach the edge, so up to three rings show at once.
        long life = speed * 3L;
        long elapsed = SystemClock.uptimeMillis() - startedAt;
        int baseAlpha = Color.alpha(color);
        for (int i = 0; i < 3; i++) {
            long age = elapsed - (long) i * speed;
            if (age < 0) {
                continue;
            }
            float progress = (age % life) / (float) life;
            float radius = initialRadius + (maxRadius - initialRadius) * progress;
            int alpha = (int) ((baseAlpha - alphaDiffValue * i) * (1f - progress));
            if (alpha <= 0) {
                continue;
            }
            paint.setColor(color);
            paint.setAlpha(alpha);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
        postInvalidateOnAnimation();
    }
}
