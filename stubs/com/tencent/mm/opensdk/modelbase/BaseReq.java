// Stand-in for the WeChat open SDK's BaseReq: only the members this project calls.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    public abstract boolean checkArgs();
}
