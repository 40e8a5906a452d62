/*
 * Computes lowercase hex MD5 digests of a string or a file by streaming bytes through
 * MessageDigest. Failures are printed and produce an empty string rather than an exception.
 */
package cn.privivio.androidzqhua.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

@SuppressWarnings("WeakerAccess")
public class MD5 {
    public static String md5(String text) {
        // Hashes the string's bytes in the platform default charset.
        return md5(new ByteArrayInputStream(text.getBytes()));
    }

    public static String md5(File file) {
        String md5 = "";
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // A missing file is caught and leaves the empty result.
            md5 = md5(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return md5;
    }

    private static String md5(InputStream in) {
        byte[] digest = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            byte[] bytes = new byte[8192];
            int byteCount;
            // Reads 8192-byte chunks until read returns -1; an exception leaves digest null, which
            // becomes an empty string.
            while ((byteCount = in.read(bytes)) > 0) {
                digester.update(bytes, 0, byteCount);
            }
            digest = digester.digest();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteToText(digest);
    }

    private static String byteToText(byte[] bytes) {
        if (null == bytes || bytes.length < 1) return "";
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masks to 0..255 and pads values below 0x10, so each byte gives exactly two digits:
            // byte -1 gives ff and byte 10 gives 0a.
            int i = b & 0xFF;
            if (i < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(i));
        }
        return hex.toString();
    }
}
