/*
 * Builds names and paths for image files to upload, turns a picture Uri into a local file path,
 * and copies files. getFilePath calls getFileName, so each path sits in the upload directory and
 * carries the user id, a millisecond timestamp and a random suffix. CopyFile creates the target's
 * parent directory before it writes.
 */
package me.melrania.app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import me.melrania.app.app.AppContact;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 上传文件名：用户id_时间_随机数.png
     */
    public static String getFileName(int userId) {
        // Example: user 7 gives "7_", then 17 date digits, then "_", then a number from 0 to 9999,
        // then ".png". Two calls in the same millisecond can still give the same name if their
        // random numbers match.
        return userId + "_" + MyDateFormat.format(new Date(), "yyyyMMddHHmmssSSS") + "_"
                + RandomUtils.randomNumber(10000) + ".png";
    }

    /**
     * 拍照保存的本地路径，目录不存在时创建
     */
    public static String getFilePath(int userId) {
        File dir = new File(AppContact.UPLOAD_FILE_PATH);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories, so a nested upload path works on
            // first use.
            dir.mkdirs();
        }
        return new File(dir, getFileName(userId)).getPath();
    }

    /**
     * 由图片的 Uri 取得本地路径；file:// 直接取路径，content:// 查询媒体库
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Asks only for the DATA column, which holds the file path of a media item.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        // If there is no cursor, no row, or a null column value, this falls back to the Uri's own
        // path component.
        return path != null ? path : uri.getPath();
    }

    /**
     * 复制文件，目标目录不存在时创建
     *
     * @return 是否复制成功
     */
    public static boolean CopyFile(String fromPath, String toPath) {
        // Returns false without touching the target when the source is null, blank, missing or a
        // directory.
        if (StringUtils.isEmpty(fromPath) || !new File(fromPath).isFile()) {
            return false;
        }
        File toFile = new File(toPath);
        if (toFile.getParentFile() != null && !toFile.getParentFile().exists()) {
            toFile.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(fromPath);
            out = new FileOutputStream(toFile);
            // Copies in 8 KB chunks. read returns -1 at the end of the stream and otherwise the
            // number of bytes read, so only that many bytes are written.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // An exception thrown while closing in the finally block is only printed, so the
            // method still returns true.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
