/*
 * Saves a bitmap as a PNG file, checks whether a file exists and downloads raw bytes over HTTP.
 * saveFile and getImage report failure by throwing instead of returning a status, except that
 * getImage returns null for a non-200 reply.
 */
package com.selmevia.xintoutiao.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片文件：下载、保存到本地、检查是否存在。
 */
public class FileUtils {

    /**
     * 把图片以 PNG 保存为 dirPath + fileName，目录不存在时先创建。
     */
    public static void saveFile(Bitmap bitmap, String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        // The exists check comes first because mkdirs returns false for a directory that already
        // exists.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dirPath);
        }
        FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
        try {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            // Closing in finally releases the file even when compress or flush throws.
            fos.close();
        }
    }

    public static boolean checkFileExists(String dirPath, String fileName) {
        return new File(dirPath, fileName).exists();
    }

    /**
     * 下载图片的字节，服务器没有返回 200 时为 null。在子线程调用。
     */
    public static byte[] getImage(String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        // Both timeouts are 10 seconds. Going past either one throws instead of returning null.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            // Any status other than 200, e.g. 404, gives null rather than an exception. A failed
            // connection still throws.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            is.close();
            return bos.toByteArray();
        } finally {
            // disconnect runs whether the method returns null or the bytes.
            conn.disconnect();
        }
    }
}
