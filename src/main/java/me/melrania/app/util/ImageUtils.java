/*
 * Image helpers: one draws a bitmap with rounded corners onto a new ARGB bitmap, the other finds a
 * gallery Uri's file path through the media store.
 */
package me.melrania.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 生成圆角图片
     * @param bitmap 原图
     * @param pixels 圆角半径
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so the area outside the rounded rectangle stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
        // SRC_IN keeps source pixels only where the rounded rectangle was already drawn, which
        // cuts the bitmap to that shape. This only works because the mask is drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 由相册返回的Uri取得文件路径
     */
    public static String getPath(Context context, Uri uri) {
        // Unlike FileUtils.getRealPathFromURI, a null uri throws here, and there is no fallback:
        // null is returned when the query finds nothing.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
