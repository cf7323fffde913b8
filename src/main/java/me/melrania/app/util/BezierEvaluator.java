/*
 * Computes points along a cubic Bezier curve for property animations. The start and end points
 * come from the animator, and the two fixed control points come from the constructor.
 */
package me.melrania.app.util;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 三阶贝塞尔曲线估值器，两个控制点由构造传入
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF mPointF1;
    private PointF mPointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.mPointF1 = pointF1;
        this.mPointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float u = 1.0f - t;
        PointF point = new PointF();
        // The four weights are u³, 3u²t, 3ut² and t³. At t = 0.5 they are 0.125, 0.375, 0.375 and
        // 0.125; at t = 0 or 1 the result is the start or end point.
        point.x = u * u * u * startValue.x + 3 * u * u * t * mPointF1.x
                + 3 * u * t * t * mPointF2.x + t * t * t * endValue.x;
        point.y = u * u * u * startValue.y + 3 * u * u * t * mPointF1.y
                + 3 * u * t * t * mPointF2.y + t * t * t * endValue.y;
        return point;
    }
}
