/*
 * A RelativeLayout that shows a string one character at a time. setText makes one TextView per
 * character, adds up their measured widths, and posts each view to a Handler with a growing delay
 * so the views are attached in turn. Each attached character plays a scale pulse. When the last
 * character's pulse ends, the whole view slides up and fades out, then the listener is told.
 * onMeasure keeps the size the parent offers, and onLayout uses it to place the characters left to
 * right, wrapping rows against that width.
 */
package com.cydanix.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydanix.ViewAnimUtils;

import listener.ConfessionSendData;

import app.attrs.Dimens;

import java.util.ArrayList;

public class WaveTextView extends RelativeLayout {

    /**
     * Width taken from the last onMeasure; onLayout wraps rows against this instead of r - l.
     */
    private int mGroupWidth = 0;

    private int mGroupHeight = 0;

    /**
     * Read again from a dimension resource on every onLayout pass.
     */
    private int spaceSize = 0;

    /**
     * Sum of the measured glyph widths of the current text, in pixels; onLayout uses it to center
     * a wrapped row.
     */
    private int mTextViewWidth = 0;

    /**
     * One TextView per character of the current text, in order; the posted runnables index into
     * it, and its last index marks the final character.
     */
    private ArrayList<TextView> arrayList = new ArrayList<>();

    private Context context;

    /**
     * May be null; when set, it is called once the hide animation after the last character
     * finishes.
     */
    private ConfessionSendData mWaveAnimaListener;

    /**
     * Target of the hide animation; setText points it at this view.
     */
    private View mView;

    // Posts the characters of the current text, so a new setText can drop those still pending.
    private final Handler mHandler = new Handler();

    /**
     * Style copied onto each character view by setText. It is an inner class, so it is created
     * through an instance, as waveTextView.new TextConfig(). textSize and textColor stay 0 until
     * set.
     */
    public class TextConfig {
        public float textSize;
        public Typeface typeface = Typeface.DEFAULT_BOLD;
        public int textColor;

        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }
    }

    /**
     * When null, character views keep the default TextView style.
     */
    private TextConfig mConfig;

    /**
     * Each constructor keeps the context, which setText uses to create character views and
     * onLayout uses to read resources.
     */
    public WaveTextView(Context context) {
        super(context);
        this.context = context;
    }

    public WaveTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public WaveTextView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Returns the spec's size in every mode, so the view claims the full width the parent offers;
     * under UNSPECIFIED that size can be 0.
     */
    private int measureWidth(int pWidthMeasureSpec) {
        int result = 0;
        int widthSize = 0; //父容器指定宽度的值。
        int widthMode = MeasureSpec.getMode(pWidthMeasureSpec); //父容器给子容器宽度模式。
        widthSize = MeasureSpec.getSize(pWidthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:

                result = widthSize;

                break;
            // UNSPECIFIED falls through to the AT_MOST case.
            case MeasureSpec.UNSPECIFIED:

            case MeasureSpec.AT_MOST:

                result = widthSize;
                break;
        }
        return result;
    }


    /**
     * Same rule as measureWidth, applied to height.
     */
    private int measureHeight(int pHeightMeasureSpec) {
        int result = 0;
        int heightSize = 0; //父容器指定高度的值。
        int heightMode = MeasureSpec.getMode(pHeightMeasureSpec); //父容器给子容器高度模式。
        heightSize = MeasureSpec.getSize(pHeightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                result = heightSize;

                break;
            case MeasureSpec.UNSPECIFIED:

            case MeasureSpec.AT_MOST:
                result = heightSize;
                break;
        }
        return result;
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {


        spaceSize = context.getResources().getDimensionPixelSize(Dimens.waveTextSpace);


        new StringBuilder().append("onLayout = top =").append(t).append(", bottom =").append(b).append(",left =")
                .append(l).append(", right = ").append(r);

        // The first row starts a third of the way down; a height of 300 gives a top of 100.
        int resultTop = (b - t) / 3;

        new StringBuilder().append("onLayout = resultTop =").append(resultTop).append(",resultTop =").append(resultTop);

        int childCount = getChildCount();
        // After each wrap this holds the text width still left to place.
        int resultTextWidth = mTextViewWidth;
        //上下间距
        int nextTop = resultTop, nextBottom = 0;

        //分行判断
        int nextLeft = 0, nextRight = 0;

        for (int i = 0; i < childCount; i++) {

            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();

            int childWidth = child.getMeasuredWidth();


            // nextBottom is fixed by the first child only, so later rows move by each wrapping
            // child's height.
            if (nextBottom == 0) {
                nextBottom = nextTop + childHeight;
            }

            // Right edge the child would have if it stays on the current row.
            nextRight = nextLeft + childWidth;


            new StringBuilder().append("childRight = ").append(nextRight).append("resultTextWidth = ")
                    .append(resultTextWidth).append(", maxWidth = ").append(r - l);

            int maxWidth = mGroupWidth;

            //换行
            if (nextRight >= maxWidth) {

                new StringBuilder().append(" 换行 into ... resultTextWidth = ").append(resultTextWidth);


                //最长一行大于设置的宽，才重新定位
                if (resultTextWidth > maxWidth) {
                    // Takes one row's width off the remaining width. With a text width of 500 and
                    // a group width of 300, 200 is left, so nextLeft = (300 - 200) / 2 = 50 and
                    // the last row is centered. With 700, 400 is left, so that row starts at 0.
                    resultTextWidth -= maxWidth;
                    if (resultTextWidth > maxWidth) {
                        nextLeft = 0;
                    } else {
                        nextLeft = (maxWidth - resultTextWidth) / 2;

                        new StringBuilder().append(" 换行 index = ").append(i).append("， childLeft = ").append(nextLeft);
                    }

                }
                // Moves the row down by the height of the child that wrapped.
                nextTop += childHeight;
                nextBottom += childHeight;
            }

            // Children are placed in index order, which is the order the posted runnables attach
            // them.
            child.layout(nextLeft, nextTop, nextRight, nextBottom);
            // The next child starts where this one ends.
            nextLeft += childWidth;

        }


    }

    /**
     * Keeps the full parent size for onLayout, then measures the children against the same specs
     * so each character view gets its own size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidht = measureWidth(widthMeasureSpec); //父容器给子容器的宽。
        int parentHeight = measureHeight(heightMeasureSpec); //父容器给子容器的高。

        mGroupWidth = parentWidht;
        mGroupHeight = parentHeight;

        new StringBuilder().append("mGroupHeight = ").append(mGroupHeight);


        measureChildren(widthMeasureSpec, heightMeasureSpec);//对所有子View进行测量。
        setMeasuredDimension(parentWidht, parentHeight);

    }


    /**
     * 显示冒泡文字
     *
     * @param contentText  要显示的文字
     * @param waveDuration 每个字符之间的延迟
     */
    public void setText(String contentText, int waveDuration) {

        //设置默认view
        mView = this;

        // Null or empty text does nothing, so the characters already shown stay in place.
        if (contentText != null && !contentText.isEmpty()) {
            // A new text replaces the old one: its pending characters, views, list and width go first.
            mHandler.removeCallbacksAndMessages(null);
            removeAllViews();
            arrayList.clear();
            mTextViewWidth = 0;
            char[] textChars = contentText.toCharArray();
            for (int i = 0; i <= textChars.length - 1; i++) {
                TextView textView = new TextView(context);
                // Each UTF-16 char becomes its own one-letter view.
                textView.setText(textChars[i] + "");


                // The style is set before caculateWidth, so measureText uses the configured size
                // and typeface.
                if (mConfig != null) {
                    textView.setTextSize(mConfig.textSize);
                    textView.setTypeface(mConfig.typeface);
                    textView.setTextColor(mConfig.textColor);
                }


                //计算
                float width = caculateWidth(textView, textChars[i]);

                // Each character adds to the running total, reset above for each new text.
                mTextViewWidth += width;
                // Views are only queued here; the posted runnables attach them later.
                arrayList.add(textView);
            }

            new StringBuilder().append("setText mTextViewWidth =").append(mTextViewWidth)
                    .append(", arrayList  size  = ").append(arrayList.size());
            // The first character is posted with no delay. For three characters and a waveDuration
            // of 100, the delays are 0, 100 and 200 ms.
            int delayTime = 0;

            for (int j = 0; j <= arrayList.size() - 1; j++) {
                final int index = j;
                // The Handler uses the looper of the thread that made the view, the UI thread.
                // The i-th character is added after i * waveDuration ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the list at run time; setText clears the old callbacks before it
                        // clears the list.
                        TextView textView = arrayList.get(index);
                        new StringBuilder().append("setText009 isLast index =").append(index);
                        WaveTextView.this.addView(textView);
                        // Only the final index passes true, so only its pulse ends the run.
                        doAnimation(textView, index == arrayList.size() - 1);
                    }
                }, delayTime);
                delayTime += waveDuration;
            }
        }

    }


    /**
     * Measures with the view's own paint, which carries the size and typeface set on it.
     */
    private float caculateWidth(TextView textView, Character character) {
        return textView.getPaint().measureText(character + "");
    }


    /**
     * Pulses the view's scale up to 1.2 and back to 1. setDuration and setInterpolator on the set
     * apply to both animators, so each runs 300 ms with an overshoot.
     */
    private void doAnimation(TextView view, final Boolean isLast) {

        ObjectAnimator scaleAnimX = ViewAnimUtils.createAnimator(view, "scaleX", 0, null, 500L, null, 1.0f, 1.2f, 1f);
        ObjectAnimator scaleAnimY = ViewAnimUtils.createAnimator(view, "scaleY", 0, null, 500L, null, 1.0f, 1.2f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.setInterpolator(new OvershootInterpolator());
        set.playTogether(scaleAnimX, scaleAnimY);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The hide starts only when the last character's pulse has ended.
                if (isLast) {
                    hideAnimation(mView);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }


    public void setWaveTextViewAnimaListener(ConfessionSendData listener) {
        this.mWaveAnimaListener = listener;
    }


    /**
     * Moves the view up 100 px and fades it to 0 over 300 ms, then calls the listener. The end
     * values are not reset here.
     */
    private void hideAnimation(View view) {
        ObjectAnimator translationYAnim = ViewAnimUtils.createAnimator(view, "translationY", 0, null, 500L, null, 0f, -100f);
        ObjectAnimator alphaAnim = ViewAnimUtils.createAnimator(view, "alpha", 0, null, 500L, null, 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(translationYAnim, alphaAnim);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mWaveAnimaListener != null) {
                    mWaveAnimaListener.onWaveAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();

    }


    /**
     * Only the views made by a later setText pick up this config.
     */
    public void setTextConfig(TextConfig config) {
        this.mConfig = config;
    }
}
