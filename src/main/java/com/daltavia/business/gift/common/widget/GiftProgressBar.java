/*
 * Draws a circular progress indicator with a text label centred inside. Progress is in degrees,
 * starting at twelve o'clock and going clockwise. Colours, stroke width, text, initial progress
 * and stroke-or-fill style come from styled attributes with built-in defaults. onMeasure computes
 * the square arc bounds and onDraw paints the remaining arc, the progress arc and the text.
 */
package com.daltavia.business.gift.common.widget;

import app.resources.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GiftProgressBar extends View {

    private Paint mPaint;
    private int strokeWidth = 5; // 圆弧的宽度
    private int width; // view宽
    private int height; // view高

    private final RectF rectF = new RectF();

    /*
     * 画笔对象
     */
    private Paint fontPaint = null;
    private String centerText = ""; // 中间的文字
    private float textSize = 20; // 文字的大小
    private int textColor = Color.parseColor("#A5A5A5"); // 文字颜色

    /**
     * Degrees of sweep, so 360 is a full circle. For example, 90 fills the quarter from twelve to
     * three o'clock.
     */
    private float progress = 0; // 圆的进度
    private int normalColor = Color.parseColor("#A5A5A5"); // 默认进度的颜色颜色
    private int progressColor = Color.parseColor("#FA9025"); // 进度的颜色
    private Paint.Style progress_style = Paint.Style.STROKE; // 进度的风格，实心或者空心

    Paint.FontMetrics fontMetrics = null; // 文本大小属性


    public GiftProgressBar(Context context) {
        this(context, null);
    }

    public GiftProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                StyleableIds.Theme);
        textSize = attributes.getDimension(StyleableIds.Theme_textSize, textSize);
        textColor = attributes.getColor(StyleableIds.Theme_textColor, textColor);
        // When the centreText attribute is absent the empty default is kept, so drawText never
        // receives null from here.
        centerText = attributes.getString(StyleableIds.Theme_centerText)==null?centerText:attributes.getString(StyleableIds.Theme_centerText);
        // Read as an integer pixel count, not as a dimension.
        strokeWidth = attributes.getInteger(StyleableIds.Theme_arcWidth, strokeWidth);
        normalColor = attributes.getColor(StyleableIds.Theme_normalColor, normalColor);
        progressColor = attributes.getColor(StyleableIds.Theme_progressColor, progressColor);
        progress = attributes.getInt(StyleableIds.Theme_progressNum, (int) progress);
        // Style value 0 or an absent attribute gives an outlined ring. Any other value gives
        // filled pie wedges.
        progress_style = attributes.getInt(StyleableIds.Theme_progressStyle, 0) == 0 ? Paint.Style.STROKE
                : Paint.Style.FILL;
        attributes.recycle();
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(normalColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(progress_style);
        mPaint.setStrokeWidth(strokeWidth);

        fontPaint = new Paint();
        fontPaint.setTextSize(textSize);
        fontPaint.setAntiAlias(true);
        fontPaint.setColor(textColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画普通的圆弧
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(normalColor);
        // The background arc starts where progress ends and covers the rest of the circle. It is
        // skipped at 360 or more, when progress already closes the ring.
        if (progress < 360) {
            canvas.drawArc(rectF, 270 + progress, 360 - progress,
                    progress_style == Paint.Style.FILL, mPaint);
        }
        // 画进度的圆弧
        mPaint.setColor(progressColor);
        // In FILL style useCenter is true, so the arc is drawn as a wedge to the centre.
        canvas.drawArc(rectF, 270, progress, progress_style == Paint.Style.FILL, mPaint);
        // 画文字
        fontMetrics = fontPaint.getFontMetrics();
        float textWidth = fontPaint.measureText(centerText);
        // Ascent is negative, so subtracting half the sum moves the baseline down to centre the
        // glyphs vertically. For example, ascent -15 and descent 4 give a baseline 5.5 px below
        // the middle.
        float textHeight = fontPaint.ascent() + fontPaint.descent();
        canvas.drawText(centerText, width / 2.0f - textWidth / 2,
                height / 2.0f - textHeight / 2, fontPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // The bounds are a square on the shorter side, centred in the view and inset by
        // strokeWidth so the stroke stays inside it. A 200×300 view with stroke 5 gives (5, 55,
        // 195, 245).
        if (height > width) {
            rectF.set(strokeWidth, height / 2.0f - width / 2.0f + strokeWidth,
                    width - strokeWidth, height / 2.0f + width / 2.0f - strokeWidth);
        } else if (width > height) {
            rectF.set(width / 2.0f - height / 2.0f + strokeWidth, strokeWidth,
                    width / 2.0f + height / 2.0f - strokeWidth, height - strokeWidth);
        } else {
            rectF.set(strokeWidth, strokeWidth, width - strokeWidth, height
                    - strokeWidth);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * No redraw is requested, so the new colour appears at the next draw, for example after
     * setProgress.
     */
    public void setNormalColor(int normaCcolor) {
        this.normalColor = normaCcolor;
    }

    /**
     * postInvalidate lets this be called from a non-UI thread to redraw the new sweep.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * onDraw applies the new width at the next draw, but the arc bounds keep the inset computed at
     * the last measure.
     */
    public void setProgressStrokeWidth(int width) {
        this.strokeWidth = width;
    }
}
