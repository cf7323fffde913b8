/*
 * Shows a full-screen dimmed popup whose publish buttons fly up from the bottom of the screen, and
 * routes taps on them. showPopWindow works as a toggle: it either shows the window anchored at the
 * bottom centre and runs setAnim, or dismisses the window if it is already showing. For each
 * button, a helper turns the screen size into start and end translations and passes them to
 * startTASAnimation, which plays them as a chained animator set. onClick reuses one Bundle,
 * launches a screen for the tapped button, and always schedules dismissal 500 ms later so the exit
 * animation from endAnim can finish.
 */
package me.melrania.app.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import me.melrania.app.R;
import me.melrania.app.ui.PublicDynamicActivity;
import me.melrania.app.ui.RecordActivity;
import me.melrania.app.util.Utils;

public class PublishDynamicPopWindow extends PopupWindow implements View.OnClickListener {

  private ImageView mIvPublishPicture, mIvPublishVideo, mIvPublishRecord, mIvPublishClose;
  private Activity mContext;
  private Bundle mBundle;
  /**
   * Sent as "id" only with the picture choice; it stays 0 unless the two-argument showPopWindow
   * sets it.
   */
  private int mSceneId = 0;

  public PublishDynamicPopWindow(Activity context) {
    mContext = context;

    View parent = LayoutInflater.from(context).inflate(R.layout.item_pop_window, null);
    setUpViewComponent(parent);

    setContentView(parent);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    setOutsideTouchable(false);
    // update() runs while outside touches are still off; the later setOutsideTouchable(true) is
    // the value in effect once the window is shown.
    update();
    setTouchable(true);
    setOutsideTouchable(true);
    // ARGB colour with alpha 0xa5 (165 of 255) over black, so the full-screen window dims what
    // lies behind the buttons.
    ColorDrawable dw = new ColorDrawable(0xa5000000);
    setBackgroundDrawable(dw);
    setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    setAnimationStyle(R.style.PopupWindowAnim);
  }

  private void setUpViewComponent(View view) {
    mIvPublishPicture = view.findViewById(R.id.iv_publish_picture);
    mIvPublishVideo = view.findViewById(R.id.iv_publish_video);
    mIvPublishRecord = view.findViewById(R.id.iv_publish_record);
    mIvPublishClose = view.findViewById(R.id.iv_publish_close);

    mIvPublishPicture.setOnClickListener(this);
    mIvPublishVideo.setOnClickListener(this);
    mIvPublishRecord.setOnClickListener(this);
    mIvPublishClose.setOnClickListener(this);
  }

  /**
   * Entry animation for three views: record, close, and the picture button. The picture button
   * follows the path from startIvPublishVideoAnimation, so it comes to rest at the three-quarter x
   * position.
   */
  private void setAnim() {
    int screenWidth = Utils.getInstance().getScreenWidth(mContext);
    int screenHeight = Utils.getInstance().getScreenHeight(mContext);
    startIvPublishRecordAnimation(mIvPublishRecord, screenWidth, screenHeight, true);
    startIvPublishCloseAnimation(mIvPublishClose, screenWidth, screenHeight, true);
    startIvPublishVideoAnimation(mIvPublishPicture, screenWidth, screenHeight, true);
  }

  /**
   * Reverses setAnim for the same three views: each drops straight down from its resting point to
   * screenHeight over 400 ms. The close tap calls this before the delayed dismiss.
   */
  public void endAnim() {
    int screenWidth = Utils.getInstance().getScreenWidth(mContext);
    int screenHeight = Utils.getInstance().getScreenHeight(mContext);
    startIvPublishRecordAnimation(mIvPublishRecord, screenWidth, screenHeight, false);
    startIvPublishCloseAnimation(mIvPublishClose, screenWidth, screenHeight, false);
    startIvPublishVideoAnimation(mIvPublishPicture, screenWidth, screenHeight, false);
  }

  /**
   * Centred path: x stays at screenWidth/2 minus half the layout width, and y rises from
   * screenHeight to one third. Example: a 1080x1920 screen and a 200 px wide view give x 440, with
   * y going from 1920 to 640. The layout width must be in pixels; the negative
   * MATCH_PARENT/WRAP_CONTENT constants would shift x.
   */
  private void startIvPublishPictureAnimation(View view, int screenWidth, int screenHeight, boolean start) {
    int width = view.getLayoutParams().width / 2;
    int sx = screenWidth / 2 - width;
    int ex = screenWidth / 2 - width;
    int sy = screenHeight;
    int ey = screenHeight * 1 / 3;
    if (start) {
      startTASAnimation(view, sx, ex, sy, ey, 300);
    } else {
      startTASAnimation(view, ex, ex, ey, screenHeight, 400);
    }
  }

  /**
   * x moves from centre to three quarters across. On a 1080x1920 screen with a 200 px view, x goes
   * from 440 to 710 and y from 1920 to 960.
   */
  private void startIvPublishVideoAnimation(View view, int screenWidth, int screenHeight, boolean start) {
    int width = view.getLayoutParams().width / 2;
    int sx = screenWidth / 2 - width;
    int ex = screenWidth - screenWidth / 4 - width;
    int sy = screenHeight;
    int ey = screenHeight * 1 / 2;
    if (start) {
      startTASAnimation(view, sx, ex, sy, ey, 300);
    } else {
      startTASAnimation(view, ex, ex, ey, screenHeight, 400);
    }
  }

  /**
   * Mirror of the video path toward one quarter across. On the same screen, x goes from 440 to 170
   * and y from 1920 to 960.
   */
  private void startIvPublishRecordAnimation(View view, int screenWidth, int screenHeight, boolean start) {
    int width = view.getLayoutParams().width / 2;
    int sx = screenWidth / 2 - width;
    int ex = screenWidth / 4 - width;
    int sy = screenHeight;
    int ey = screenHeight * 1 / 2;
    if (start) {
      startTASAnimation(view, sx, ex, sy, ey, 300);
    } else {
      startTASAnimation(view, ex, ex, ey, screenHeight, 400);
    }
  }

  /**
   * Stays centred and rises to two thirds down; on a 1920 px tall screen, y goes from 1920 to
   * 1280.
   */
  private void startIvPublishCloseAnimation(View view, int screenWidth, int screenHeight, boolean start) {
    int width = view.getLayoutParams().width / 2;
    int sx = screenWidth / 2 - width;
    int ex = screenWidth / 2 - width;
    int sy = screenHeight;
    int ey = screenHeight - screenHeight * 1 / 3;
    if (start) {
      startTASAnimation(view, sx, ex, sy, ey, 300);
    } else {
      startTASAnimation(view, ex, ex, ey, screenHeight, 400);
    }
  }

  /**
   * Alpha 0 to 0.5 starts with the set, alongside the x/y move. After the y move ends, alpha 0.5
   * to 1 plays with scale up to 1.2, and after that scale returns to 1.0. setDuration applies to
   * every child, so a 300 ms call runs about 900 ms in total. The exit path uses the same set, so
   * views fade in and pulse there too. The single-value scale animators start from the view's
   * current scale.
   */
  private void startTASAnimation(View view, int sx, int ex, int sy, int ey, int duration) {
    ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "translationX", sx, ex);
    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "translationY", sy, ey);
    ObjectAnimator objectAnimator0 = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 0.5f);
    ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f);
    ObjectAnimator objectAnimatorScale0 = ObjectAnimator.ofFloat(view, "scaleX", 1.2f);
    ObjectAnimator objectAnimatorScale1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f);
    ObjectAnimator objectAnimatorScale2 = ObjectAnimator.ofFloat(view, "scaleY", 1.2f);
    ObjectAnimator objectAnimatorScale3 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f);
    final AnimatorSet animSet = new AnimatorSet();
    animSet.play(objectAnimator0);
    animSet.playTogether(objectAnimatorY, objectAnimatorX);
    animSet.play(objectAnimator1).with(objectAnimatorScale0).with(objectAnimatorScale2).after(objectAnimatorY);
    animSet.play(objectAnimatorScale1).with(objectAnimatorScale3).after(objectAnimatorScale2);
    animSet.setDuration(duration);
    animSet.start();
  }

  public void showPopWindow(View view) {
    if (!this.isShowing()) {
      // Bottom | centre gravity with no offset; since the window is MATCH_PARENT in both
      // directions, it covers the screen of the anchor's window.
      this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
      setAnim();
    } else {
      this.dismiss();
    }
  }

  public void showPopWindow(View view, int id) {
    // Stored before the toggle, so the id is also updated on a call that dismisses the window.
    mSceneId = id;
    if (!this.isShowing()) {
      this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
      setAnim();
    } else {
      this.dismiss();
    }
  }

  @Override public void onClick(View v) {
    if (null == mBundle) {
      mBundle = new Bundle();
    }
    // Cleared on every tap so keys from an earlier choice don't travel with the next launch.
    mBundle.clear();
    switch (v.getId()) {
      case R.id.iv_publish_picture:
        mBundle.putString("type", "PICTURE");
        mBundle.putInt("id", mSceneId);
        Utils.getInstance().startNewActivity(PublicDynamicActivity.class, mBundle);
        break;
      case R.id.iv_publish_video:
        break;
      case R.id.iv_publish_record:
        Utils.getInstance().startNewActivity(RecordActivity.class);
        break;
      case R.id.iv_publish_close:
        endAnim();
        break;
      default:
        break;
    }
    // Runs for every tap, including video and unknown ids. The 500 ms delay outlasts the 400 ms
    // exit animation started by the close tap. The Handler binds to the looper of the thread
    // running the click.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        PublishDynamicPopWindow.this.dismiss();
      }
    }, 500);

  }
}
