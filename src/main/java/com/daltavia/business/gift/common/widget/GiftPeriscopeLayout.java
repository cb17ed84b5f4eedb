/*
 * A RelativeLayout that floats small drawables across itself. Each addHeart call creates an
 * ImageView sized by one LayoutParams object that every added view shares, then starts an
 * animation on it. The animation is a short fade-and-grow followed by a 2200 ms move along a
 * random cubic Bézier path during which the view fades out. The view is removed from the layout
 * when the animation ends. The measured size from onMeasure, with the screen size as fallback,
 * sets the path's start, end and control points.
 */
package com.daltavia.business.gift.common.widget;

import app.util.DisplayUtils;
import feature.gift.GiftDotDrawables;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import java.util.Random;

public class GiftPeriscopeLayout extends RelativeLayout {

    /**
     * Six drawables loaded in init. addHeart(Drawable) picks one of them at random when it is
     * given null.
     */
    public Drawable[] drawables;

    /**
     * One interpolator is chosen at random for each heart's whole animation set.
     */
    private Interpolator[] interpolators = new Interpolator[]{
            new DecelerateInterpolator(),
            new AccelerateDecelerateInterpolator(),
            new LinearOutSlowInInterpolator(),
            new FastOutSlowInInterpolator(),
            new AnticipateInterpolator()};

    private Random random = new Random();
    /**
     * Shared by every view that either addHeart adds. Width, height and rules written here carry
     * over to all later calls.
     */
    private LayoutParams lp;
    private int dWidth, dHeight;
    /**
     * Fall back to screen size when measurement gives 0, so paths computed before layout still
     * have a usable span.
     */
    private int mHeight, mWidth; // 父View的宽高

    public GiftPeriscopeLayout(Context context) {
        super(context);
        init();
    }

    public GiftPeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftPeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GiftPeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void addHeart(Drawable drawable) {
        ImageView img = new ImageView(getContext());
        // A null drawable is replaced by a random built-in one. The view keeps the size set by
        // init or by the last scaled call.
        if (drawable == null)
            drawable = drawables[random.nextInt(drawables.length)];
        img.setImageDrawable(drawable);
        img.setLayoutParams(lp);
        addView(img);
        startAnim(img, 0);
    }

    /**
     * The drawable must be non-null because its intrinsic size is read here. For example, scale
     * 1.5 with an intrinsic 40×40 gives a 60×60 view.
     */
    public void addHeart(Drawable drawable, float scale, int type) {
        dHeight = (int) (scale * drawable.getIntrinsicHeight());
        dWidth = (int) (scale * drawable.getIntrinsicWidth());

        lp.width = dWidth;
        lp.height = dHeight;
        // Type 2 re-anchors the shared params to the parent centre. The top and horizontal-centre
        // rules are not restored afterwards, so later views also start centred.
        if (type == 2) {
            lp.removeRule(ALIGN_PARENT_TOP);
            lp.removeRule(CENTER_HORIZONTAL);
            lp.addRule(CENTER_IN_PARENT);
        }

        ImageView img = new ImageView(getContext());
        img.setImageDrawable(drawable);
        img.setLayoutParams(lp);
        addView(img);
        startAnim(img, type);
    }

    /**
     * The default view size is four fifths of the first drawable's intrinsic size, using integer
     * math. An intrinsic 50×50 becomes 40×40.
     */
    private void init() {
        int[] mImgs = {GiftDotDrawables.gift_dot, GiftDotDrawables.gift_kiss, GiftDotDrawables.gift_thumb_up, GiftDotDrawables.heart, GiftDotDrawables.smile, GiftDotDrawables.star};
        drawables = new Drawable[mImgs.length];

        for (int i = 0; i < mImgs.length; i++) {
            drawables[i] = getResources().getDrawable(mImgs[i], getContext().getTheme());
        }
        dHeight = drawables[0].getIntrinsicHeight() * 4 / 5;
        dWidth = drawables[0].getIntrinsicWidth() * 4 / 5;

        lp = new LayoutParams(dWidth, dHeight);
        lp.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.addRule(ALIGN_PARENT_TOP, RelativeLayout.TRUE);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // The layout may be measured at 0 when it is not yet laid out or has no room. Screen
        // dimensions keep the random ranges in getPointF positive.
        mWidth = (mWidth > 0) ? mWidth : DisplayUtils.INSTANCE.getScreenWidth();
        mHeight = (mHeight > 0) ? mHeight : DisplayUtils.getScreenHeight();
    }

    private void startAnim(ImageView img, int type) {
        Animator set = getAnimator(img, type);
        // The listener is on the combined set, so the view is removed only after both the entry
        // and Bézier phases finish.
        set.addListener(new RemoveViewOnEndListener(img));
        set.start();
    }

    /**
     * Plays the 80 ms entry set first, then the Bézier move, both targeting the same view.
     */
    private Animator getAnimator(View target, int type) {
        AnimatorSet enter = getEnterAnimtor(target); // 获取属性放大动画
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(target, type);// 获取贝塞尔曲线动画


        // 组合两个动画
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playSequentially(enter); // 按顺序播放
        finalSet.playSequentially(enter, bezierValueAnimator); // 按顺序播放
        finalSet.setInterpolator(interpolators[random.nextInt(interpolators.length)]);// 设置插值器
        finalSet.setTarget(target); // 设置目标view

        return finalSet;
    }


    /**
     * Control points are drawn fresh for each heart. The first uses half the vertical range, so it
     * tends to sit higher than the second.
     */
    private ValueAnimator getBezierValueAnimator(View target, int type) {
        // 初始化一个BezierEvaluator
        BezierEvaluator bezierEvaluator = new BezierEvaluator(getPointF(2),
                getPointF(1));
        // The end x uses the laid-out width, falling back to 480 when the view has no width yet.
        int mViewWidth = getWidth()>0?getWidth():480;

        // By default the path runs from horizontal centre at the top down to a random x at the
        // bottom edge, offset by the view height so the view stays inside.
        PointF startValue = new PointF(((mWidth - dWidth) / 2.0f), 0); // 动画开始点
        PointF endValue = new PointF(random.nextInt(mViewWidth), mHeight - dHeight);// 动画结束点
        // 初始化贝塞尔值动画
        ValueAnimator valueAnimator = ValueAnimator.ofObject(bezierEvaluator, startValue, endValue);
        // Type 1 reverses the direction, going from bottom centre up to a random x at the top.
        if (type == 1) {
            valueAnimator = ValueAnimator.ofObject(bezierEvaluator, new PointF(((mWidth - dWidth) / 2.0f), mHeight - dHeight), new PointF(random.nextInt(mViewWidth), 0));
        }
        // Type 2 starts from the layout centre and ends at the top or bottom with equal chance.
        if (type == 2) {
            valueAnimator = ValueAnimator.ofObject(bezierEvaluator, new PointF(((mWidth - dWidth) / 2.0f), (mHeight - dHeight) / 2.0f), new PointF(random.nextInt(mViewWidth), random.nextInt(2) == 0 ? mHeight - dHeight : 0));
        }
        valueAnimator.addUpdateListener(new BezierUpdateListener(target));
        valueAnimator.setTarget(target);
        // Combined with the entry set, each heart lives about 2280 ms.
        valueAnimator.setDuration(2200);
        return valueAnimator;
    }

    /**
     * Alpha and both scales grow from 0.2 to 1 together over 80 ms.
     */
    private AnimatorSet getEnterAnimtor(View target) {
        // 三个属性动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, .2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, .2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, .2f, 1f);

        // 设置三个动画一起播
        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(80);
        enter.setInterpolator(new LinearInterpolator());
        enter.playTogether(alpha, scaleX, scaleY);
        enter.setTarget(target);

        return enter;
    }

    /**
     * The x range is [0, width-100), or [0, 100) for layouts 100 px wide or less. The y value is
     * divided by scale with integer division. With height 800 and scale 2, y lies in [0, 349].
     */
    private PointF getPointF(int scale) {
        PointF pointF = new PointF();
        pointF.x = random.nextInt((mWidth > 100 ? mWidth - 100 : 100));
        pointF.y = random.nextInt((mHeight > 100 ? mHeight - 100 : 100)) / scale;
        return pointF;
    }

    /**
     * 沿贝塞尔曲线移动目标view，并随进度逐渐变透明
     */
    public class BezierUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        public View targetView;

        public BezierUpdateListener(View targetView) {
            this.targetView = targetView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            targetView.setX(pointF.x);
            targetView.setY(pointF.y);
            // The animated fraction drives the fade from fully opaque at the start of the move to
            // transparent at its end, overriding the alpha of 1 reached by the entry phase.
            targetView.setAlpha(1 - animation.getAnimatedFraction());
        }
    }

    /**
     * 动画结束后从布局中去除目标view
     */
    public class RemoveViewOnEndListener extends AnimatorListenerAdapter {
        public View targetView;

        public RemoveViewOnEndListener(View targetView) {
            this.targetView = targetView;
        }

        @Override public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Removing the finished view keeps the layout from filling up with invisible
            // ImageViews.
            GiftPeriscopeLayout.this.removeView(targetView);
        }
    }
}
