/*
 * Animator listener that removes a given view from its RelativeLayout once the animation ends, so
 * temporary animated views do not accumulate in the layout.
 */
package me.melrania.app.listener;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;

public class HeartAnimatorListener implements Animator.AnimatorListener {

    private View target;
    private RelativeLayout rootView;

    public HeartAnimatorListener(RelativeLayout rootView, View target) {
        this.target = target;
        this.rootView = rootView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android's Animator calls onAnimationEnd after onAnimationCancel when cancelled, so a
        // cancelled animation also removes the view here.
        rootView.removeView(target);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
