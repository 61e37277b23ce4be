package com.belvilio.sdk.thirdparty.adjust;

/**
 * <pre>
 *     desc   : ADJUST EVENT
 * </pre>
 */
public interface AdjustEventTokens {

    /**
     * 注册游戏账号
     */
    String REGISTER_GAME_ACCOUNT = "RegisterGameAccount";
    /**
     * 完成新手引导和教程
     */
    String COMPLETE_NEWBIE_TASK = "CompleteNewbieTask";
    /**
     * 激活后5天内登录2次
     */
    String LOGIN_TWICE_WITHIN_5_DAYS = "LoginTwiceWithin5DaysFromActivation";
    /**
     * 激活后7天再次登录
     */
    String LOGIN_AFTER_7_DAYS = "LoginAfter7DaysFromActivation";
    /**
     * 24小时内登录5次
     */
    String FIVE_LOGINS_IN_DAY = "FiveLoginsInDay";
    /**
     * 每天在线时长90分钟
     */
    String ONLINE_OVER_90_MINUTES = "OnlineOver90MinutesInDay";
}
