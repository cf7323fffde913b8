/*
 * Moves a view along a curve animation: each frame places it at the animator's current PointF and
 * fades it out linearly with progress.
 */
package me.melrania.app.listener;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

/**
 * 贝塞尔曲线动画的更新监听：把当前点设给目标View，并随进度逐渐透明
 */
public class UpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private View target;

    public UpdateListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PointF pointF = (PointF) animation.getAnimatedValue();
        target.setX(pointF.x);
        target.setY(pointF.y);
        // A fraction of 0.25 gives alpha 0.75, reaching 0 at the end.
        target.setAlpha(1 - animation.getAnimatedFraction());
    }
}
