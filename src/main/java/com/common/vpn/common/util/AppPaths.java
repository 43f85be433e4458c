package com.common.vpn.common.util;

import android.os.Environment;

public class AppPaths {
    public static String getStorageDir() {
        String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String subDir = "/etdaili/";

        // The result ends with a separator, so a file name can be appended directly.
        return basePath + subDir;
    }

    public static String buildFileUrl(String apkLocPath, String apkName) {
        return String.format("file://%s/%s", apkLocPath, apkName);
    }
}
