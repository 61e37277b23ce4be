/*
 * Collects concrete request types built on BaseRequest, plus a PlainResponse that reads only the
 * common state fields. ActiveRequest and InstallRequest send the base device fields, and
 * InstallRequest adds an install marker. UserRequest adds the current user and game role details,
 * and LogInfoRequest, PushRequest and FacebookShareRequest layer their own fields on top through
 * super.buildParams(). Role and push values are read from their providers each time parameters are
 * built, while the user id is fixed when the request object is created.
 */
package com.belvilio.sdk.api.request;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.sdk.api.GameInfoProvider;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.config.ApiEndpoints;
import com.belvilio.sdk.thirdparty.firebase.FirebaseApi;
import com.belvilio.sdk.util.InstallMarker;
import com.belvilio.sdk.util.Params;

public class Requests {

    public static class ActiveRequest extends BaseRequest {

        public ActiveRequest(Context context) {
            super(context);
        }

        @Override
        public String getUrl() {
            return ApiEndpoints.ACTIVE;
        }
    }

    public static class InstallRequest extends BaseRequest {

        public InstallRequest(Context context) {
            super(context);
        }

        @Override
        public String getUrl() {
            return ApiEndpoints.INSTALL;
        }

        @Override
        public Params buildParams() {
            Params params = super.buildParams();
            params.put("install_marker", InstallMarker.getMarker(context));
            return params;
        }
    }

    /**
     * Used where only isSuccess and the common state and message fields matter; it parses no extra
     * data.
     */
    public static class PlainResponse extends BaseResponse {
        public PlainResponse(String json) {
            super(json);
        }
    }

    public static class LogInfoRequest extends UserRequest {
        String infoType = "";
        String infoContent = "";

        public LogInfoRequest(Context context, String infoType, String infoContent) {
            super(context);
            this.infoType = infoType;
            this.infoContent = infoContent;
        }

        @Override
        public String getUrl() {
            return ApiEndpoints.LOG_INFO;
        }

        @Override
        public Params buildParams() {
            Params params = super.buildParams();
            // Both values are sent under loginfo_ keys exactly as the caller passed them.
            params.put("loginfo_type", infoType);
            params.put("loginfo_content", infoContent);
            return params;
        }
    }

    public static class PushRequest extends UserRequest {
        public PushRequest(Context context) {
            super(context);
        }

        @Override
        public String getUrl() {
            return ApiEndpoints.PUSH;
        }

        @Override
        public Params buildParams() {
            Params params = super.buildParams();
            // Push id and token are read from FirebaseApi when parameters are built, not at
            // construction, so a token that arrives later is picked up by a rebuild.
            params.put("push_id", FirebaseApi.getInstance().getPushId());
            params.put("push_token", FirebaseApi.getInstance().getPushToken());
            return params;
        }
    }

    public static class FacebookShareRequest extends UserRequest {

        public static final String TYPE_SHARELINK = "sharelink";
        public static final String TYPE_SHAREPHOTO = "sharephoto";
        public static final String TYPE_APPINVITE = "appinvite";
        public static final String TYPE_LIKEPAGE = "likepage";

        public static final int STATE_OFF = 0;
        public static final int STATE_ON = 1;

        protected String fbType;
        protected int fbState;

        public FacebookShareRequest(Context context, String fbType, int fbState) {
            super(context);
            this.fbType = fbType;
            this.fbState = fbState;
        }

        @Override
        public String getUrl() {
            return ApiEndpoints.FACEBOOK_SHARE;
        }

        @Override
        public Params buildParams() {
            Params params = super.buildParams();
            params.put("fb_type", fbType);
            // The state is sent as text, e.g. STATE_ON gives "1".
            params.put("fb_state", "" + fbState);
            return params;
        }
    }

    public static class UserRequest extends BaseRequest {

        /**
         * Captured from UserManager once, when the request is constructed, so a later change of
         * user does not affect an existing request.
         */
        protected String userId = UserManager.getInstance().getUserId();

        public UserRequest(Context context) {
            super(context);
        }

        @Override
        public String getUrl() {
            // Returns an empty URL here; each subclass overrides getUrl with its own endpoint.
            return "";
        }

        @Override
        public Params buildParams() {
            Params params = super.buildParams();
            params.put("user_id", userId);
            params.put("game_name", GameInfoProvider.getInstance().getGameName());
            params.put("server_id", GameInfoProvider.getInstance().getServerId());
            params.put("server_name", GameInfoProvider.getInstance().getServerName());
            params.put("role_id", GameInfoProvider.getInstance().getRoleId());
            params.put("role_name", GameInfoProvider.getInstance().getRoleName());
            params.put("role_level", GameInfoProvider.getInstance().getRoleLevel());
            return params;
        }

        public boolean hasUserId() {
            // Both null and "" count as no user id, letting callers skip user-bound requests when
            // none was available at construction.
            return !TextUtils.isEmpty(userId);
        }
    }
}
