/*
 * Caches screen size and density from the first Context passed to init, and converts between dp
 * and pixels with that density, rounding to the nearest integer.
 */
package com.normelia.paysdk.util2;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 显示工具
 */
public final class DisplayUtil {

    private static boolean initialized = false;

    /**
     * 屏幕宽度
     */
    public static int screenWidth = 0;

    /**
     * 屏幕高度
     */
    public static int screenHeight = 0;

    /**
     * 屏幕密度
     */
    public static float density = 0.0F;

    /**
     * 初始化
     *
     * @param context Context
     */
    public static void init(Context context) {
        // Only the first call with a non-null context takes effect; later calls keep the first
        // metrics.
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    /**
     * 将像素转为dp
     *
     * @param pxValue 像素
     * @return dp
     */
    private static int pxToDp(float pxValue) {
        return (int) (pxValue / density + 0.5F);
    }

    /**
     * 将dp转为像素
     *
     * @param dpValue dp
     * @return 像素
     */
    public static int dpToPx(float dpValue) {
        // Adding 0.5 before truncating rounds non-negative values: at density 2.75, 10dp gives
        // 27.5 + 0.5 = 28. Before init, density is 0, so every result is 0.
        return (int) (dpValue * density + 0.5F);
    }
}
