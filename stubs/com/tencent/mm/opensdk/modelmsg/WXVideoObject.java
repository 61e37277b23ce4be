// Stand-in for the WeChat open SDK's WXVideoObject: only the members this project calls.
package com.tencent.mm.opensdk.modelmsg;

import android.text.TextUtils;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
    public String videoLowBandUrl;

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(videoLowBandUrl);
    }
}
