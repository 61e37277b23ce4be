// Stand-in for the WeChat open SDK's WXMusicObject: only the members this project calls.
package com.tencent.mm.opensdk.modelmsg;

import android.text.TextUtils;

public class WXMusicObject implements WXMediaMessage.IMediaObject {
    public String musicUrl;
    public String musicDataUrl;
    public String musicLowBandUrl;
    public String musicLowBandDataUrl;

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(musicUrl) || !TextUtils.isEmpty(musicLowBandUrl);
    }
}
