/*
 * Shared constants: the four channel flags that pro mode accepts, the request and result codes,
 * and the pay result Intent extra key.
 */
package com.normelia.paysdk;

public class FuQianLa {

    public static final String WX = "wx";
    public static final String ALI = "ali";
    public static final String BD = "baidu";
    public static final String UP = "unionpay";

    public static final int REQUESTCODE = 0xfb1;
    public static final int RESULTCODE = 0x7c3;

    public static final String PAYRESULT_KEY = "pay_result";

}
