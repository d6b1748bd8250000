package com.selmevia.xintoutiao.app;

/**
 * 常量
 */
public class Constants {

    /**
     * 图片保存目录（以 "/" 结尾）。MyApp.onCreate 设为应用在外部存储上的文件目录。
     */
    public static String BasePath;
}
