// Stand-in for the WeChat open SDK's WXWebpageObject: only the members this project calls.
package com.tencent.mm.opensdk.modelmsg;

import android.text.TextUtils;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public String extInfo;

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(webpageUrl);
    }
}
