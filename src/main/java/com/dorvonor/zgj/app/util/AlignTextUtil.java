/*
 * Builds label text padded to a fixed number of characters and ended with a full-width colon, and
 * parses score text into a float.
 */
package com.dorvonor.zgj.app.util;

/**
 * 标题对齐：标题不足指定字数时用全角空格补齐再加冒号，如 "科主任" 按4个字排成 "科主任　："，
 * 一列标题的冒号就对齐了
 */
public class AlignTextUtil {

    /**
     * @param str    标题
     * @param length 补齐的字数
     */
    public static String alignStrWithColon(String str, int length) {
        StringBuilder sb = new StringBuilder(str == null ? "" : str);
        // Padding uses U+3000 full-width spaces and stops once the target length is reached; a
        // title already that long or longer gets none.
        while (sb.length() < length) {
            sb.append('\u3000');
        }
        return sb.append("：").toString();
    }

    public static String alignStrWithColon(String str, int length, String value) {
        return alignStrWithColon(str, length) + value;
    }

    /**
     * 分数文字转成星级，空或不是数字时为0
     */
    public static float getFloat(String str) {
        try {
            // A null str throws on trim and falls into the catch, giving 0 just like text that is
            // not a number.
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
