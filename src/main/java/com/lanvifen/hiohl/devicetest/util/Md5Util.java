/*
 * Computes the MD5 digest of a string and formats it as lowercase hex, two digits per byte, giving
 * 32 characters.
 */
package com.lanvifen.hiohl.devicetest.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private final static String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e","f" };

    /**
     * 计算 MD5 摘要
     * @param strObj (要计算摘要的字符)
     * @return  小写十六进制摘要，算法不可用时为 null
     */
    public static String md5(String strObj) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the default charset, so non-ASCII input is hashed in that encoding.
            return toHex(md.digest(strObj.getBytes())).toLowerCase();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Byte to two hex digits
     */
    public static String byteToHex(byte b) {
        int intNum = b;
        // Adding 256 maps a negative byte into 0..255, e.g. -1 becomes 255, which gives ff.
        if (intNum < 0)
            intNum = intNum + 256;
        int d1 = intNum / 16;
        int d2 = intNum % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    private static String toHex(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append(byteToHex(b[i]));
        }
        return sb.toString();
    }


}
