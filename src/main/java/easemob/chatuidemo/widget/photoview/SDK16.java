/*
 * Wraps View.postOnAnimation, an API 16 method, in its own class marked for Jelly Bean.
 */
package easemob.chatuidemo.widget.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16
{
   public static void postOnAnimation(View view, Runnable r)
   {
      view.postOnAnimation(r);
   }
}
