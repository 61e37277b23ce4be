package com.belvilio;

/**
 * SDK 常量
 */
public class UnlockConstant {

    /**
     * 第三方登录方式
     */
    public enum LoginType {
        FACEBOOK, GOOGLE, TWITTER, WECHAT, AMAZON
    }

    /**
     * 微信分享场景, 值同 SendMessageToWX.Req.WXSceneSession / WXSceneTimeline / WXSceneFavorite
     */
    public enum WXShareSceneType {
        SESSION(0), TIMELINE(1), FAVORITE(2);

        private final int value;

        WXShareSceneType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Facebook 分享场景: Facebook 好友 (ShareDialog) 或 Messenger 好友 (MessageDialog)
     */
    public enum FBShareSceneType {
        FACEBOOK_FRIENDS(0), MESSENGER_FRIENDS(1);

        private final int value;

        FBShareSceneType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
