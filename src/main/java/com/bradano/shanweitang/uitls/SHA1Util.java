/*
 * Converts strings for signing-style use. One helper gives the Base64 text of a string's bytes via
 * Base64Util; the other gives the lowercase hex SHA-1 digest of the string. Both call getBytes()
 * without a charset, so results for non-ASCII input depend on the platform default encoding.
 */
package com.bradano.shanweitang.uitls;

import com.bradano.RetrofitHttpApi.utils.Base64Util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA1加密 Base64 转码
 */
public class SHA1Util {

    /**
     * 字符串转base64
     */
    public static String stringToBase64(String param) {
        return Base64Util.encode(param.getBytes());
    }
    /**
     * 对字符串用SHA1加密算法加密，返回16进制字符串
     */
    public static String getSHA(String param) {
        MessageDigest digest = null;
        byte[] result = null;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            // The digest covers the bytes in the platform default encoding, so the same text can
            // hash differently if that encoding differs.
            digest.update(param.getBytes());
            result = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return byteToHex(result);
    }

    /**
     * 将字节转换为16进制
     */
    private static String byteToHex(byte[] bytes) {
        String strHex;
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking with 0xFF maps the signed byte to 0..255, so -1 becomes "ff" instead of
            // "ffffffff".
            strHex = Integer.toHexString(aByte & 0xFF);
            // Single hex digits are zero-padded, so 0x0a becomes "0a" and a 20-byte SHA-1 digest
            // always yields 40 characters.
            if (strHex.length() == 1) {
                sb.append("0").append(strHex);
            } else {
                sb.append(strHex);
            }
        }
        return sb.toString();
    }

}
