/*
 * Draws a circular progress ring: a full background circle in one color, then a clockwise arc from
 * the top whose sweep is the progress out of 100, filled with a sweep gradient. The size comes
 * from the measured width alone, which onMeasure saves and onDraw uses for both axes of the
 * drawing square, so the ring fits a square view. Progress is set directly through setProgress or
 * animated by startAnimationProgress. Each change calls invalidate so that onDraw reads the new
 * value. Colors and stroke width are read once from resources when the view is built.
 */
package com.daltavia.business.moment.publish.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import app.generated.ResourceValueTable;
import app.generated.SingleResourceTable;

public class CircleProgressBar extends View {


    private Paint backSolidPaint;//背景线绘制
    private Paint progressStrokePaint;//进度条线
    private RectF rectF; //矩形区域.
    /**
     * Out of 100. It starts at 100, a full ring, and is not clamped, so values above 100 still
     * draw a complete circle.
     */
    private int mCurrentProgress;//进度
    /**
     * Measured width in pixels, zero until the first measure; onDraw uses it for both width and
     * height.
     */
    private int mWidth;

    private Rect bounds;
    private int bgCircleColor;
    private int topArcColor;
    private int bottomArcColor;
    private float mCircleWidth;
    private ValueAnimator valueAnimator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mCurrentProgress = 100;
        bgCircleColor = getResources().getColor(ResourceValueTable.Color_bottomArcColor);
        topArcColor = getResources().getColor(ResourceValueTable.Color_publish_recommend_bottom_color);
        bottomArcColor = getResources().getColor(ResourceValueTable.Color_progressStrokeColor);
        mCircleWidth = getResources().getDimensionPixelSize(SingleResourceTable.Float_strokeWidth);
        backSolidPaint = new Paint();
        backSolidPaint.setAntiAlias(true);
        backSolidPaint.setStyle(Paint.Style.STROKE);
        backSolidPaint.setStrokeCap(Paint.Cap.ROUND);
        backSolidPaint.setDither(true);
        backSolidPaint.setColor(bgCircleColor);
        backSolidPaint.setStrokeWidth(mCircleWidth);

        progressStrokePaint = new Paint();
        progressStrokePaint.setAntiAlias(true);
        progressStrokePaint.setStyle(Paint.Style.STROKE);
        progressStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        progressStrokePaint.setDither(true);
        progressStrokePaint.setColor(topArcColor);
        progressStrokePaint.setStrokeWidth(mCircleWidth);
        rectF = new RectF();
        bounds = new Rect();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Gradient stops: topArcColor at the start, bottomArcColor halfway round, then topArcColor
        // again at three quarters and at the end, so a full ring meets the same color at the seam.
        final int colors[] = new int[]{topArcColor, bottomArcColor, topArcColor, topArcColor};

        // Insets the oval by the stroke width on each side so the thick stroke stays inside the
        // view; for example, a width of 200 and a stroke of 10 give an oval from 10 to 190.
        rectF.set(mCircleWidth, mCircleWidth, mWidth - mCircleWidth, mWidth - mCircleWidth);
        canvas.drawArc(rectF, 0, 360, false, backSolidPaint);// 画背景

        Shader shader = new SweepGradient(mWidth / 2, mWidth / 2, colors, new float[]{0f, 0.5f, 0.75f, 1f});
        Matrix matrix = new Matrix();
        // A SweepGradient starts in the 3 o'clock direction; rotating it by -90 around the center
        // moves its start to 12 o'clock, matching the arc's start angle below.
        matrix.setRotate(-90, mWidth / 2, mWidth / 2);
        shader.setLocalMatrix(matrix);
        progressStrokePaint.setShader(shader);

        // The arc starts at the top and sweeps clockwise; progress 25 gives 25/100*360 = 90
        // degrees, ending at 3 o'clock. The float division keeps values under 100 from rounding to
        // zero.
        canvas.drawArc(rectF, -90, mCurrentProgress / 100f * 360, false, progressStrokePaint);


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mWidth = getMeasuredWidth();
    }


    /**
     * Returns the ring to full and stops a running animation so its next frame cannot overwrite
     * the reset value.
     */
    public void rest() {
        setProgress(100);
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
    }

    public void setProgress(int progress) {
        this.mCurrentProgress = progress;
        invalidate();
    }


    /**
     * Each call cancels the previous animator before replacing it, so only the newest
     * animation writes progress. Duration is in milliseconds.
     */
    public void startAnimationProgress(int startProgress, int endProgress, int duration) {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Set before the animator starts, so a draw before the first animation frame shows the
        // start value instead of the old progress.
        this.mCurrentProgress = startProgress;
        valueAnimator = ValueAnimator.ofInt(startProgress, endProgress);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields Integer values, one per frame, moving linearly from start to end
                // over the duration.
                mCurrentProgress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }
}
