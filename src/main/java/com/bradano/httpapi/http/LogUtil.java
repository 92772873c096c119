/*
 * Writes log messages at info, debug or error level, splitting long ones into 3072-character
 * chunks so each Log call gets a bounded piece. The three methods differ only in the level used,
 * and nothing is logged when tag or msg is null or empty.
 */
package com.bradano.httpapi.http;

import android.util.Log;

public class LogUtil {

    /**
     * 这里使用自己分节的方式来输出足够长度的message
     */
    public static void i(String tag, String msg) { // 信息太长,分段打印
        //因为String的length是字符数量不是字节数量，按3*1024字符分段
        int max_str_length = 3 * 1024;
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0) {
            return;
        }
        // Chunks are cut by character count, so a 7000-character message prints as 3072, 3072 and
        // 856 characters. A message of exactly 3072 characters takes the single-call branch,
        // because the test is strictly greater.
        if (msg.length() > max_str_length) {
            while (msg.length() > max_str_length) {
                String logContent = msg.substring(0, max_str_length);
                msg = msg.substring(max_str_length);
                Log.i(tag, logContent);
            }
            // The loop stops once at most 3072 characters remain, and that remainder is always
            // non-empty here, so this prints the last chunk.
            Log.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) { // 信息太长,分段打印
        //因为String的length是字符数量不是字节数量，按3*1024字符分段
        int max_str_length = 3 * 1024;
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0) {
            return;
        }

        if (msg.length() > max_str_length) {
            while (msg.length() > max_str_length) {
                String logContent = msg.substring(0, max_str_length);
                msg = msg.substring(max_str_length);
                Log.d(tag, logContent);
            }
            Log.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) { // 信息太长,分段打印
        //因为String的length是字符数量不是字节数量，按3*1024字符分段
        int max_str_length = 3 * 1024;
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0) {
            return;
        }

        if (msg.length() > max_str_length) {
            while (msg.length() > max_str_length) {
                String logContent = msg.substring(0, max_str_length);
                msg = msg.substring(max_str_length);
                Log.e(tag, logContent);
            }
            Log.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }
}
