/*
 * Reads host-app details from the PackageManager: the version name, and an app key held as the
 * manifest meta-data value ONEPAY_APPKEY. Each lookup catches any exception, prints it and returns
 * null instead of throwing.
 */
package com.normelia.paysdk.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public final class AppInfo {

    private static String getVersionName(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 获取应用标识
     *
     * @param context Context
     * @return 应用标识
     */
    public static String getAppKey(Context context) {
        String appKey = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the manifest has no meta-data, metaData is null and this throws; the catch then
            // leaves appKey null, the same result as a missing key.
            appKey = info.metaData.getString("ONEPAY_APPKEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appKey;
    }
}
