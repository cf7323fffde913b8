/*
 * Hands out random integers from one shared Random; FileUtils uses it for file-name suffixes.
 */
package me.melrania.app.util;

import java.util.Random;

/**
 * 随机数工具类
 */
public class RandomUtils {
    private static final Random mRandom = new Random();

    /**
     * 返回 [0, max) 之间的随机整数，max 不大于0时返回0
     */
    public static int randomNumber(int max) {
        if (max <= 0) {
            return 0;
        }
        // nextInt(max) excludes max, so randomNumber(10000) gives 0 to 9999.
        return mRandom.nextInt(max);
    }
}
