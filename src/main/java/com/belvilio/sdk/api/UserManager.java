/*
 * Keeps the logged-in user's id, nickname, login flag and token in one lazily created instance
 * shared by the whole process. The fields start as "" and clearSession returns them to "". Only
 * userId and nickname have getters, so loginFlag and token can be set but not read through this
 * class.
 */
package com.belvilio.sdk.api;

/**
 * 当前登录用户的信息（内存中）
 */
public class UserManager {

    private static UserManager instance;

    private String userId = "";
    private String nickname = "";
    private String loginFlag = "";
    private String token = "";

    private UserManager() {
    }

    /**
     * Synchronized so concurrent first calls get the same instance.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUid(String uid) {
        this.userId = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLoginFlag(String loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 登录失败时清除当前用户
     */
    public void clearSession() {
        userId = "";
        nickname = "";
        loginFlag = "";
        token = "";
    }
}
