/*
 * Reports a role event for the current user to GAME_ROLE. The constructor copies the game, server
 * and role details from GameInfoProvider, and buildParams sends that copy with the action on top
 * of the user parameters, so changes to GameInfoProvider after construction do not alter a request
 * already built.
 */
package com.belvilio.sdk.api.request.role;

import android.content.Context;

import com.belvilio.sdk.api.GameInfoProvider;
import com.belvilio.sdk.api.request.Requests;
import com.belvilio.sdk.config.ApiEndpoints;
import com.belvilio.sdk.util.Params;

/**
 * 角色上报：action 为 select、create、enter、levelup、completenewbie、quit。
 * 角色信息在创建时复制，因为请求在后台发送，而 quit 之后游戏信息马上被清除。
 */
public class GameRoleRequest extends Requests.UserRequest {

    private String action;
    private String gameName;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;

    public GameRoleRequest(Context context, String action) {
        super(context);
        this.action = action;
        // Read in the constructor, not in buildParams; e.g. a quit report built before the game
        // info is cleared still carries the role it concerns.
        GameInfoProvider info = GameInfoProvider.getInstance();
        gameName = info.getGameName();
        serverId = info.getServerId();
        serverName = info.getServerName();
        roleId = info.getRoleId();
        roleName = info.getRoleName();
        roleLevel = info.getRoleLevel();
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.GAME_ROLE;
    }

    @Override
    public Params buildParams() {
        Params params = super.buildParams();
        params.put("action", action);
        params.put("game_name", gameName);
        params.put("server_id", serverId);
        params.put("server_name", serverName);
        params.put("role_id", roleId);
        params.put("role_name", roleName);
        params.put("role_level", roleLevel);
        return params;
    }
}
