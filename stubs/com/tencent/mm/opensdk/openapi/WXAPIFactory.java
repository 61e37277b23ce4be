// Stand-in for the WeChat open SDK's WXAPIFactory: only the members this project calls.
// In place of the WeChat app, sendReq hands the request straight back to the game's
// <package>.wxapi.WXEntryActivity, whose handleIntent turns it into the answer.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class WXAPIFactory {
    /** Test switch: the errCode of the next answer (e.g. ERR_USER_CANCEL -2, ERR_AUTH_DENIED -4); one use, then back to ERR_OK. */
    public static int nextErrCode = BaseResp.ErrCode.ERR_OK;

    private static final String EXTRA_APP_ID = "wxapi_app_id";
    private static final String EXTRA_TYPE = "wxapi_type";
    private static final String EXTRA_TRANSACTION = "wxapi_transaction";
    private static final String EXTRA_STATE = "wxapi_state";
    private static final String EXTRA_ERR_CODE = "wxapi_err_code";

    private WXAPIFactory() {
    }

    /**
     * checkSignature is ignored here, and the Api only keeps the app context and the app id; the
     * SDK's own factory uses that flag to decide whether to check the WeChat app's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext(), appId);
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        /**
         * This stub only checks that the id is not empty; the SDK's registerApp also returns false
         * when WeChat is not installed on the device.
         */
        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return !TextUtils.isEmpty(appId);
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !req.checkArgs()) {
                return false;
            }
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_APP_ID, appId);
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            intent.putExtra(EXTRA_ERR_CODE, nextErrCode);
            nextErrCode = BaseResp.ErrCode.ERR_OK;
            if (req instanceof SendAuth.Req) {
                intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            int type = intent.getIntExtra(EXTRA_TYPE, 0);
            int errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            BaseResp resp;
            SendAuth.Resp auth = new SendAuth.Resp();
            // This stub knows two request types, so any type that is not the login one is answered
            // as a SendMessageToWX.Resp; on success, for example, auth.code is set, while any
            // other errCode leaves code null.
            if (type == auth.getType()) {
                if (errCode == BaseResp.ErrCode.ERR_OK) {
                    auth.code = authCode(intent.getStringExtra(EXTRA_APP_ID), intent.getStringExtra(EXTRA_STATE));
                }
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.errCode = errCode;
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }

        /** The login code: a digest of the app id and the request's state. */
        private static String authCode(String appId, String state) {
            try {
                byte[] d = MessageDigest.getInstance("SHA-256").digest((appId + "|" + state).getBytes(StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 16; i++) {
                    sb.append(String.format("%02x", d[i]));
                }
                return sb.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
