// Stand-in for the Umeng social share SDK class com.umeng.socialize.media.UMImage: an image to share, by url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /**
     * The url is ignored here; Umeng's UMImage shares that image.
     */
    public UMImage(Context context, String url) {
    }
}
