/*
 * Plays a floating praise animation inside a given RelativeLayout. init creates one ImageView with
 * a random praise image and parks it outside the top-left corner. showAnim then makes that image
 * fade and grow at the touch point and drift along a random Bezier curve up to y 0. init must be
 * called before showAnim, which animates the view init created. A HeartAnimatorListener built from
 * the root and the image is attached to the whole sequence.
 */
package me.melrania.app.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import me.melrania.app.app.AppContact;
import me.melrania.app.listener.HeartAnimatorListener;
import me.melrania.app.listener.UpdateListener;
import me.melrania.app.util.BezierEvaluator;
import me.melrania.app.util.RandomUtils;
import me.melrania.app.util.Utils;

public class PraiseAnimView {
    private RelativeLayout mRootView; //动画效果最外层的容器
    private ImageView mIvAnimView; //需要进行属性动画的ImageView
    /**
     * Image size in pixels: 100 by default, reduced to 70 in init on screens at most 720 px wide.
     */
    private int mImgWidth = 100;
    private int mImgHeight = 100;
    private float mWidth;
    private float mHeight;

    private Context mContext;

    public PraiseAnimView(RelativeLayout rootView, Context context) {
        mContext = context;
        mRootView = rootView;
    }

    //初始化
    public void init() {

        mIvAnimView = new ImageView(mContext);

// 设置宽高
        if (Utils.getInstance().getScreenWidth((Activity) mContext) <= 720) {
            mImgHeight = 70;
            mImgWidth = 70;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
        mIvAnimView.setLayoutParams(layoutParams);
// 设置图片资源
        mIvAnimView.setImageResource(AppContact.PRAISE_IMAGE_RESOURCE[RandomUtils.randomNumber(10)]);
        //先将需要动画的ImageView移到画面左上角之外，避免动画开始前显示出来
        mIvAnimView.setX(-mImgWidth);
        mIvAnimView.setY(-mImgHeight);
        mRootView.addView(mIvAnimView);
    }

    //展示动画，x，y：点击的坐标
    public void showAnim(float x, float y, String type) {
        //获取点击的x,y坐标
        this.mWidth = x;
        this.mHeight = y;
        //确保点击的位置在需要动画的父控件上
        if (mWidth > 10 && mHeight > 10) {
            //透明度的属性动画
            ObjectAnimator mAlphaAnim = ObjectAnimator.ofFloat(mIvAnimView, View.ALPHA, 0.2f, 1.0f);
            //X轴缩放的属性动画
            ObjectAnimator mScaleXAnim = ObjectAnimator.ofFloat(mIvAnimView, View.SCALE_X, 0.2f, 1f);
            //Y轴缩放的属性动画
            ObjectAnimator mScaleYAnim = ObjectAnimator.ofFloat(mIvAnimView, View.SCALE_Y, 0.2f, 1f);
            //属性动画集
            AnimatorSet mAnimatorSet = new AnimatorSet();
            // First phase: 300 ms of fade-in from 0.2 alpha and growth from 0.2 scale to full
            // size.
            mAnimatorSet.setDuration(300);
            mAnimatorSet.playTogether(mAlphaAnim, mScaleXAnim, mScaleYAnim);
            mAnimatorSet.setInterpolator(new LinearInterpolator());
            // getPointF(2) keeps the first control point in the upper half of the touch height.
            // The curve starts at the touch x; its y is the touch y when type is "type", otherwise
            // two image heights lower, e.g. y 500 with 100 px images starts at 700. It ends at y 0
            // with a random x bounded by touch x plus twice the image width.
            BezierEvaluator mBezierEvaluator = new BezierEvaluator(getPointF(2), getPointF(1));
            //贝塞尔曲线动画
            ValueAnimator va = ValueAnimator.ofObject(mBezierEvaluator, new PointF(mWidth, "type".equals(type) ? mHeight : mHeight + mImgHeight * 2), new PointF(RandomUtils.randomNumber((int) mWidth + mImgWidth * 2), 0));
            va.addUpdateListener(new UpdateListener(mIvAnimView));
            va.setTarget(mIvAnimView);
            // Second phase lasts 4000 ms and starts only after the 300 ms set finishes.
            va.setDuration(4000);
            AnimatorSet mAnimatorSet2 = new AnimatorSet();
            mAnimatorSet2.playSequentially(mAnimatorSet);
            // This call sets the order: the scale-and-fade set first, then the curve.
            mAnimatorSet2.playSequentially(mAnimatorSet, va);
            mAnimatorSet2.addListener(new HeartAnimatorListener(mRootView, mIvAnimView));
            mAnimatorSet2.start();
        }
    }

    /**
     * 生成贝塞尔曲线的控制点：x轴方向随机，Y轴随机后按scale缩小
     *
     * @param scale 传入计算的参数
     * @return 处理后的点
     */
    private PointF getPointF(int scale) {
        PointF pointF = new PointF();
        // x is random up to the touch x plus one image width; y is random up to the touch y and
        // then integer-divided by scale, e.g. a draw of 451 with scale 2 becomes 225.
        pointF.x = RandomUtils.randomNumber((int) mWidth + mImgWidth);
        pointF.y = RandomUtils.randomNumber((int) mHeight) / scale;
        return pointF;
    }

}
