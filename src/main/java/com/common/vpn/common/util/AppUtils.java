package com.common.vpn.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.List;

public class AppUtils {
    public static int getAppVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }
    
    public static String getAppVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }
    
    /**
     * Returns 0 when the package is not found or the lookup throws; the exception is only printed,
     * so a caller sees 0 and no error.
     */
    public static int getVersionCode(Context context, String pkgName) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return versionCode;
    }
    
    /**
     * Same lookup as getVersionCode; yields "" when it fails.
     */
    public static String getVersionName(Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return versionName;
    }
    
    /**
     * @desc 安装apk
     * @param context
     * @param apkLocPath
     * @param apkName
     */
    public static void installApk(Context context, String apkLocPath, String apkName) {
        //Android6.0以下
        if (Build.VERSION.SDK_INT  < Build.VERSION_CODES.M) {
            installApkViaBrowser(context, apkLocPath, apkName);
        } else {
            /*
             * 6.0及以上通过FileProvider安装，失败时改用file://地址；
             */
            Intent install = new Intent(Intent.ACTION_VIEW);
            // setFlags replaces all flags, so only the read grant is set; it lets the installer
            // open the content Uri this app owns.
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    
            File file = new File(apkLocPath, apkName);
            if (file != null) {
                try {
                    Uri apkUri = FileProvider.getUriForFile(context,
                            context.getApplicationContext().getPackageName() + ".fileprovider", file);
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    context.startActivity(install);
                } catch (Exception e) {
                    installApkViaBrowser(context, apkLocPath, apkName);
                }
            }
        }
    }
    
    /**
     * Checks whether one of the running tasks (at most 30) has the given
     * activity as its base activity.
     * @param activity Activity used to resolve the component.
     * @return true if such a task is found;
     *         false otherwise.
     */
    public static boolean isActivityOnTop(Activity activity, Class<?> cls) {
        // resolveActivity returns null when no activity matches, and the method then returns false
        // without querying tasks.
        Intent intent = new Intent(activity, cls);
        ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
        
        if (componentName != null) {
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the first 30 tasks are checked, and each is matched on its base (root)
            // activity, not the activity currently in front.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(30);
            
            for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
                if (taskInfo.baseActivity.equals(componentName)) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    public static void installApkViaBrowser(Context context, String apkLocPath, String apkName) {
        Intent install = new Intent(Intent.ACTION_VIEW);
    
        Uri uri = Uri.parse(AppPaths.buildFileUrl(apkLocPath, apkName));
        // NEW_TASK lets this start from a non-Activity context; installApk's content-Uri intent
        // does not set it.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }
}
