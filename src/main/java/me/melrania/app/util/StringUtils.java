/*
 * Blank checks in which strings made only of whitespace count as empty; for example, "  " is
 * empty.
 */
package me.melrania.app.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 是否为空：null、长度为0或只有空白字符
     */
    public static boolean isEmpty(String str) {
        // trim removes only characters up to U+0020, so other Unicode spaces still count as
        // content.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 是否不为空
     */
    public static boolean notEmpty(String str) {
        return !isEmpty(str);
    }
}
