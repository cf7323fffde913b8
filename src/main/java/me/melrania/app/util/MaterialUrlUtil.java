/*
 * Builds image URLs on a fixed host by adding imageView2 path parameters for scale mode, width,
 * height and interlace. Each public shortcut fixes some of these values and calls the private
 * builder. The builder drops any size that is not positive, so a zero size leaves that dimension
 * out of the URL.
 */
package me.melrania.app.util;

public class MaterialUrlUtil {
    public static final Integer MODE_WH_CENTER = 1;
    public static final Integer MODE_WOH_CENTER = 2;
    public static final Integer INTERLACE_ASYMPTOTIC = 1;
    public static final Integer INTERLACE_NOT_ASYMPTOTIC = 0;

    /**
     * 生成素材url 默认高宽为640*480
     * 若为0 则为原图
     * @param imageName
     * @return
     */
    public static String getImageUrl(String imageName) {
        // Default width 640 and height 480 with mode 1 give "<name>?imageView2/1/w/640/h/480"
        // after the host.
        return getImageUrl(imageName, MODE_WH_CENTER, 640, 480, INTERLACE_NOT_ASYMPTOTIC);
    }

    /**
     * 生成素材url 高宽为0*0，即原图
     * @param imageName
     * @return
     */
    public static String getImageUrl00(String imageName) {
        return getImageUrl(imageName, MODE_WH_CENTER, 0, 0, INTERLACE_NOT_ASYMPTOTIC);
    }

    /**
     * 生成素材url 默认高宽为240* 240
     * 若为0 则为原图
     * @param imageName
     * @return
     */
    public static String getImageUrl240(String imageName) {
        return getImageUrl(imageName, MODE_WH_CENTER, 240, 240, INTERLACE_NOT_ASYMPTOTIC);
    }

    /**
     * 生成素材url 默认非渐进
     * 若为0 则为原图
     * @param imageName
     * @return
     */
    public static String getImageUrl(String imageName,int width,int height) {
        return getImageUrl(imageName, MODE_WH_CENTER, width, height, INTERLACE_NOT_ASYMPTOTIC);
    }

    /**
     * 生成素材url 默认非渐进
     * 若为0 则为原图
     * @param imageName
     * @return
     */
    public static String getImageUrl(String imageName,int width) {
        // Height 0 is left out, so only the width appears; for example, width 300 gives
        // "?imageView2/1/w/300".
        return getImageUrl(imageName, MODE_WH_CENTER, width, 0, INTERLACE_NOT_ASYMPTOTIC);
    }

    public static String getImageUrlByWith(String imageName,int width) {
        // Same width-only path as the two-argument getImageUrl, but with mode 2 in place of 1.
        return getImageUrl(imageName, MODE_WOH_CENTER, width, 0, INTERLACE_NOT_ASYMPTOTIC);
    }

    /**
     * 生成素材的url 以居中方式缩放方式
     *
     * @param mode      缩放模式
     * @param with      宽度
     * @param height    高度
     * @param interlace 逐行扫描 ：是 1 ，否 0
     * @return
     */
    private static String getImageUrl(String imageName, int mode, int with, int height, int interlace) {
        StringBuilder builder = new StringBuilder();
        builder.append("http://7xoepn.com1.z0.glb.clouddn.com/").append(imageName);
        builder.append("?imageView2");
        // Any mode of 1 or less, including 0 or a negative value, is written as 1.
        if (mode > 1) {
            builder.append("/").append(mode);
        } else {
            builder.append("/1");
        }

        if (with > 0) {
            builder.append("/w/").append(with);
        }
        if (height > 0) {
            builder.append("/h/").append(height);
        }
        // INTERLACE_NOT_ASYMPTOTIC is 0, so the callers in this class never add an interlace
        // segment.
        if (interlace > 0) {
            builder.append("/interlace/").append(interlace);
        }

        return builder.toString();
    }


    /**
     * Prints the URL for width 340 and height 217, which ends in "?imageView2/1/w/340/h/217".
     */
    public static void main(String[] args) {
        String s = MaterialUrlUtil.getImageUrl("2_20151113131145783_19138140.jpg",340, 217);
        System.out.println(s);
    }
}
