package me.melrania.app.app;

import android.os.Environment;

import me.melrania.app.R;

/**
 * 应用常量
 */
public class AppContact {

    /**
     * 上传前图片的本地保存目录
     */
    public static final String UPLOAD_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/melrania/upload/";

    /**
     * 点赞动画随机使用的图片
     */
    public static final int[] PRAISE_IMAGE_RESOURCE = {
            R.drawable.ic_praise_anim_0, R.drawable.ic_praise_anim_1, R.drawable.ic_praise_anim_2,
            R.drawable.ic_praise_anim_3, R.drawable.ic_praise_anim_4, R.drawable.ic_praise_anim_5,
            R.drawable.ic_praise_anim_6, R.drawable.ic_praise_anim_7, R.drawable.ic_praise_anim_8,
            R.drawable.ic_praise_anim_9};
}
