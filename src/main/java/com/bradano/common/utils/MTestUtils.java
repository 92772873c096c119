/*
 * Detects whether a string contains any character in the CJK range U+4E00 to U+9FA5, compiling the
 * pattern on every call.
 */
package com.bradano.common.utils;

import java.util.regex.Pattern;

public class MTestUtils {

    /**
     * 字符串中是否含有中文
     */
    public static boolean isContainChinese(String str) {
        // A null str throws, since Pattern.matcher needs a non-null input.
        return Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }
}
