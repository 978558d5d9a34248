/*
 * Stand-in for WeChat's SDK (BaseResp), not the real one: the outcome that the WeChat app sends
 * back.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;

    public String transaction;
}
