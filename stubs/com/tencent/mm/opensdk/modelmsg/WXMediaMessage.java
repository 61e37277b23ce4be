// Stand-in for the WeChat open SDK's WXMediaMessage: only the members this project calls.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    /** What every shared object (text, image, music, video, web page, mini program) is. */
    public interface IMediaObject {
        boolean checkArgs();
    }

    public IMediaObject mediaObject;
    public byte[] thumbData;
    public String title;
    public String description;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
