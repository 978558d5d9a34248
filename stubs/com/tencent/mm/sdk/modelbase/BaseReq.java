/*
 * Stand-in for WeChat's SDK (BaseReq), not the real one.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
