package com.normelia.paysdk.config;

/**
 * Colours of the pay screens: a channel row's page, its pressed state and its text, and the
 * title bar's bottom line.
 */
public final class Colors {

    public static final int colorPage = 0xFFF4F4F4;

    public static final int colorDivider = 0xFFD9D9D9;

    public static final int colorText = 0xFF333333;
}
