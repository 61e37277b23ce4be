/*
 * Holds the screen-recording report, a UserRequest sent to the RECORD_SCREEN endpoint. It adds
 * name, progress, app_time and total_time on top of the inherited params, with the three numbers
 * sent as decimal strings. Values are sent exactly as the caller passed them, with no checks.
 */
package com.belvilio.sdk.api.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiEndpoints;
import com.belvilio.sdk.util.Params;

public class ScreenRecordReports {

    /**
     * 录屏上报：name（recordscreen_start/recordscreen_stop），progress，appTime 开始时间，totalTime 文件大小
     */
    public static class RecordScreenRequest extends Requests.UserRequest {

        private String name;
        private int progress;
        private long appTime;
        private long totalTime;

        public RecordScreenRequest(Context context, String name, int progress, long appTime, long totalTime) {
            super(context);
            this.name = name;
            this.progress = progress;
            this.appTime = appTime;
            this.totalTime = totalTime;
        }

        @Override
        public String getUrl() {
            return ApiEndpoints.RECORD_SCREEN;
        }

        @Override
        public Params buildParams() {
            Params params = super.buildParams();
            params.put("name", name);
            // Concatenating with "" gives the decimal text, so progress 50 is sent as "50" and -1
            // as "-1"; the longs below are converted the same way.
            params.put("progress", "" + progress);
            params.put("app_time", "" + appTime);
            params.put("total_time", "" + totalTime);
            return params;
        }
    }
}
