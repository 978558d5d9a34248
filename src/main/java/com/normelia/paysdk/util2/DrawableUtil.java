/*
 * Builds drawables for the SDK's views: images decoded from the app's assets, and a
 * rounded-rectangle background whose color follows view state. Asset decoding treats files as 240
 * dpi resources, except on the old HTC path, so Android scales them to the device density. Both
 * loaders close the stream and return null when opening or decoding fails.
 */
package com.normelia.paysdk.util2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.normelia.paysdk.config.Colors;

import java.io.InputStream;

/**
 * Drawable工具
 */
public final class DrawableUtil {

    /**
     * 普通背景
     */
    public static final int BACKGROUND_PLAIN = 10000;
    /**
     * 有状态背景
     */
    public static final int BACKGROUND_STATEFUL = 10001;

    /**
     * 加载Assets Drawable
     *
     * @param context  Context
     * @param fileName 文件名
     * @return Drawable
     */
    public static Drawable loadAssetDrawable(Context context, String fileName) {
        Drawable drawable = null;
        InputStream is = null;
        AssetManager assets = context.getResources().getAssets();
        try {
            is = assets.open(fileName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 按 240 dpi 的资源密度解码
            TypedValue value = new TypedValue();
            // With source density 240 and the device as target, decoding scales by their ratio: a
            // 100px-wide asset becomes 200px on a 480 dpi screen and 67px on a 160 dpi screen.
            value.density = DisplayMetrics.DENSITY_HIGH;
            // This branch decodes without the 240 dpi source density set above.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && "HTC".equals(Build.MANUFACTURER)) {
                // 旧版 HTC 设备直接解码为位图
                drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(is, null, options));
            } else {
                drawable = Drawable.createFromResourceStream(context.getResources(), value, is, null, options);
            }
        } catch (Exception e) {
            // Covers failures such as a missing asset; drawable then stays null.
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, even after a decode failure; a close error is
            // only printed.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

    /**
     * 加载Assets Bitmap
     *
     * @param context  Context
     * @param fileName 文件名
     * @return Bitmap
     */
    public static Bitmap loadAssetBitmap(Context context, String fileName) {
        Bitmap bitmap = null;
        InputStream is = null;
        AssetManager assets = context.getResources().getAssets();
        try {
            is = assets.open(fileName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            TypedValue value = new TypedValue();
            value.density = DisplayMetrics.DENSITY_HIGH;
            // Same 240 dpi scaling as loadAssetDrawable, always through decodeResourceStream with
            // no device-specific branch.
            bitmap = BitmapFactory.decodeResourceStream(context.getResources(), value, is, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 创建背景
     *
     * @param type 类型
     * @return Drawable
     */
    public static Drawable createBackground(int type) {
        // Any type other than BACKGROUND_STATEFUL, BACKGROUND_PLAIN included, yields null; passing
        // that to setBackground clears a view's background.
        switch (type) {
            case BACKGROUND_STATEFUL:
                // setCornerRadius takes raw pixels, so corners stay 2px whatever the density.
                int cornerRadius = 2;
                StateListDrawable background = new StateListDrawable();
                // 默认及聚焦背景
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setColor(Colors.colorPage);
                shape.setCornerRadius(cornerRadius);
                // 按下背景
                GradientDrawable shapePressed = new GradientDrawable();
                shapePressed.setShape(GradientDrawable.RECTANGLE);
                shapePressed.setColor(Colors.colorDivider);
                shapePressed.setCornerRadius(cornerRadius);
                // 禁用背景
                GradientDrawable shapeDisabled = new GradientDrawable();
                shapeDisabled.setShape(GradientDrawable.RECTANGLE);
                shapeDisabled.setColor(Colors.colorPage);
                shapeDisabled.setCornerRadius(cornerRadius);
                // StateListDrawable picks the first matching state set, so order decides: a
                // focused view shows the default shape even while pressed or disabled.
                background.addState(new int[]{android.R.attr.state_focused}, shape);
                background.addState(new int[]{android.R.attr.state_pressed}, shapePressed);
                background.addState(new int[]{-android.R.attr.state_enabled}, shapeDisabled);
                // A state set beginning with 0 matches any state, making this the fallback when no
                // rule above applies.
                background.addState(new int[]{0}, shape);
                return background;
            default:
                return null;
        }
    }
}
