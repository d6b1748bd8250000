package com.selmevia.xintoutiao.bean;

/**
 * Latest app version: versionName, message (the update notes) and address (the APK download URL).
 */
public class ApkBean {
    private String versionName;
    private String message;
    private String address;

    public String getVersionName() {
        return versionName;
    }

    public String getMessage() {
        return message;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "ApkBean{" +
                "versionName='" + versionName + '\'' +
                ", message='" + message + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
