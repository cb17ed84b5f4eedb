/*
 * Computes each frame's point on a cubic Bézier curve for a ValueAnimator. The animator supplies
 * the start point, the end point and the eased time. The two control points passed to the
 * constructor bend the path between them.
 */
package com.daltavia.business.gift.common.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔曲线算法运算
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {
    /**
     * Control points are read again on every evaluate call, so reassigning them during a run
     * reshapes the rest of the path.
     */
    public PointF pointF1;
    public PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float time, PointF startValue, PointF endValue) {
        // The weights of start, first control, second control and end are (1-t)³, 3(1-t)²t,
        // 3(1-t)t² and t³. At t = 0.5 they are 0.125, 0.375, 0.375 and 0.125.
        float timeLeft = 1.0f - time;
        PointF point = new PointF();//结果
        float startX = startValue.x;
        float startY = startValue.y;
        float endX = endValue.x;
        float endY = endValue.y;

        //按照三阶贝塞尔曲线公式计算
        point.x = timeLeft * timeLeft * timeLeft * (startX)
                + 3 * timeLeft * timeLeft * time * (pointF1.x)
                + 3 * timeLeft * time * time * (pointF2.x)
                + time * time * time * (endX);

        point.y = timeLeft * timeLeft * timeLeft * (startY)
                + 3 * timeLeft * timeLeft * time * (pointF1.y)
                + 3 * timeLeft * time * time * (pointF2.y)
                + time * time * time * (endY);
        return point;
    }
}
