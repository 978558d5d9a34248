package com.normelia.paysdk.util2;

/**
 * 先决条件
 */
public final class Preconditions {

    /**
     * 检测非空
     *
     * @param obj      Object
     * @param message  错误消息
     * @return Object
     */
    public static Object requireNonNull(Object obj, String message) {
        // Returns the argument unchanged so the check can wrap an expression inline.
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

}
