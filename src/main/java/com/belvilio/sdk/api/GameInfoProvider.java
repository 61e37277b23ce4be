/*
 * Holds the server and role information the game passes in, in one lazily created instance shared
 * by the whole process. setServerInfo changes only the three server fields, setRoleInfo changes
 * all six, and clear resets everything to "". isAllDataReady reports whether every field is
 * non-empty. The setters and clear are synchronized on the instance; the getters and
 * isAllDataReady are not.
 */
package com.belvilio.sdk.api;

import android.text.TextUtils;

/**
 * 游戏传入的区服和角色信息（内存中）
 */
public class GameInfoProvider {

    private static GameInfoProvider instance;

    /**
     * Fields start as "" rather than null, so the getters return "" before anything is set; a null
     * passed to a setter is stored and counts as empty in isAllDataReady.
     */
    private String gameName = "";
    private String serverId = "";
    private String serverName = "";
    private String roleId = "";
    private String roleName = "";
    private String roleLevel = "";

    private GameInfoProvider() {
    }

    /**
     * Synchronized so two threads calling this for the first time cannot create two instances.
     */
    public static synchronized GameInfoProvider getInstance() {
        if (instance == null) {
            instance = new GameInfoProvider();
        }
        return instance;
    }

    public String getGameName() {
        return gameName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public synchronized void setRoleInfo(String gameName, String serverId, String serverName, String roleId, String roleName, String roleLevel) {
        this.gameName = gameName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    /**
     * Role fields keep their earlier values, so switching server after setRoleInfo leaves the
     * previous role in place.
     */
    public synchronized void setServerInfo(String gameName, String serverId, String serverName) {
        this.gameName = gameName;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    /**
     * 区服和角色信息都已设置
     */
    public boolean isAllDataReady() {
        // For example, after only setServerInfo this is false because roleId is still "".
        return !TextUtils.isEmpty(gameName)
                && !TextUtils.isEmpty(serverId)
                && !TextUtils.isEmpty(serverName)
                && !TextUtils.isEmpty(roleId)
                && !TextUtils.isEmpty(roleName)
                && !TextUtils.isEmpty(roleLevel);
    }

    public synchronized void clear() {
        gameName = "";
        serverId = "";
        serverName = "";
        roleId = "";
        roleName = "";
        roleLevel = "";
    }
}
