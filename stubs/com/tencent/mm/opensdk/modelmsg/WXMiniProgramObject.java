// Stand-in for the WeChat open SDK's WXMiniProgramObject: only the members this project calls.
package com.tencent.mm.opensdk.modelmsg;

import android.text.TextUtils;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public static final int MINIPROGRAM_TYPE_RELEASE = 0;

    public String webpageUrl;
    public String userName;
    public String path;
    public int miniprogramType;
    public boolean withShareTicket;

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(webpageUrl) && !TextUtils.isEmpty(userName);
    }
}
