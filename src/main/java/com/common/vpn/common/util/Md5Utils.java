/*
 * Hashes a string's bytes with MD5 and returns the 16-byte digest as 32 hex characters. md5Salted
 * prefixes a fixed string and uses lowercase; md5Hex hashes the content alone and uses uppercase.
 * Both print and swallow any exception and then return null.
 */
package com.common.vpn.common.util;

import java.security.MessageDigest;

public class Md5Utils {
    public static final String md5Salted(String content) {
        char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        String result = null;
        
        try {
            // Concatenation turns a null content into "null", so md5Salted(null) still yields a
            // hash. getBytes() uses the platform default charset, so non-ASCII text hashes
            // differently under a different default.
            byte[] btInput = ("SALT_PLACEHOLDER" + content).getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // >>> binds tighter than &, so this is (byte0 >>> 4) & 0xf; a byte of -1 gives 15
                // for both nibbles, written "ff".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static final String md5Hex(String content) {
        char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        String result = null;
        
        try {
            // A null content throws here inside the try, so md5Hex returns null instead of
            // failing.
            byte[] btInput = content.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
}
