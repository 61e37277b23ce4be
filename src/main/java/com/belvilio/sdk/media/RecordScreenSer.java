/*
 * Records the screen into a file with a MediaRecorder, fed by a virtual display of a
 * MediaProjection, and runs inside a host service. The helper binds it and calls setConfig with
 * the display metrics; for each recording it then calls setMediaProjection followed by
 * startRecord. stopRecord ends the recording, releases the projection and adds the file to the
 * media store. A recording also ends itself when the recorder reaches its size or duration limit,
 * and the stored listener then gets onRecordStop. Each start and stop is reported to
 * LogReportControl with a success flag.
 */
package com.belvilio.sdk.media;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.UnlockService;
import com.belvilio.sdk.base.ServiceDelegate;
import com.belvilio.sdk.control.LogReportControl;
import com.belvilio.sdk.util.Logger;

import java.io.File;
import java.io.IOException;

public class RecordScreenSer extends ServiceDelegate {

    private static final String TAG = RecordScreenSer.class.getSimpleName();

    /**
     * Static so that the recorder's info listener and stopRecord share the listener and path given
     * to the last startRecord.
     */
    private static UnlockInterface.RecordListener listener = null;

    private static String outputPath = "";

    private MediaProjection mediaProjection;

    private MediaRecorder recorder;

    private VirtualDisplay virtualDisplay;

    /**
     * True between a successful startRecord and the next stopRecord; it guards both methods
     * against repeated calls.
     */
    private boolean recording = false;

    /**
     * Output video size; setConfig replaces these values before any recording.
     */
    private int width = 720;

    private int height = 1080;

    private int dpi = 360;

    /**
     * Wall-clock start time in ms, sent with the stop report and used for the media store
     * duration; it is 0 when no recording runs.
     */
    private long startTime = 0;

    private HandlerThread serviceThread;


    public RecordScreenSer(Service service) {
        super(service);
    }

    @Override
    public void onCreate() {
        // Started here and quit in onDestroy; no handler is attached to it in this class.
        serviceThread = new HandlerThread(TAG+"_Thread", Process.THREAD_PRIORITY_BACKGROUND);
        serviceThread.start();
        recording = false;
        // A single recorder serves every recording: each stop or failed start resets it, and it is
        // released only in onDestroy.
        recorder = new MediaRecorder();
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    /**
     * @param flags 0, START_FLAG_REDELIVERY, or START_FLAG_RETRY
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service if it is killed while started.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        recorder.release();
        serviceThread.quitSafely();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new RecordScreenBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means onRebind will not be called for later binds.
        return false;
    }


    public class RecordScreenBinder extends UnlockService.UnlockBinder {

        public RecordScreenSer getService() {
            return RecordScreenSer.this;
        }
    }

    /**
     * Only the height picks the output size: 720 gives 1280x720, 1080 gives 1920x1080, and any
     * other value, such as 2340, falls back to 1280x720. The width is only logged, and dpi is kept
     * as given.
     */
    public void setConfig( int _width, int _height, int _dpi ){
        if(_height == 720){
            this.width = 1280;
            this.height = _height;
        }
        else if(_height == 1080){
            this.width = 1920;
            this.height = _height;
        }
        else{
            this.width = 1280;
            this.height = 720;
        }
        this.dpi = _dpi;

        Logger.debug(TAG, "原始 -> width = " + _width + " height = " + _height + " dpi = " + _dpi);
        Logger.debug(TAG, "转化 -> width = " + this.width + " height = " + this.height + " dpi = " + this.dpi);
    }

    public boolean isRunning(){
        return recording;
    }

    public void setMediaProjection(MediaProjection projection) {
        this.mediaProjection = projection;
    }

    /**
     * The display draws into the recorder's input surface, so prepareRecorder must run first.
     * Returns false when the projection made no display.
     */
    private boolean setupVirtualDisplay() {
        try {
            // From Android 14 a projection makes no display until a callback is registered.
            mediaProjection.registerCallback(new MediaProjection.Callback() { }, null);
            virtualDisplay = mediaProjection
                    .createVirtualDisplay("MainScreen", width, height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                            recorder.getSurface(), null, null);
        } catch (IllegalStateException ignored) {
            virtualDisplay = null;
        }
        return virtualDisplay != null;
    }

    public boolean startRecord(String path, UnlockInterface.RecordListener listener) {
        boolean ret = false;
        // Needs a projection from setMediaProjection and no recording in progress; otherwise the
        // start is reported as failed.
        if( mediaProjection != null && !recording ){
            // 出错处理
            if( (TextUtils.isEmpty(path) || (listener == null)) ){
                LogReportControl.reportRecordScreen(unlockGameService, "recordscreen_start", 0, 0, 0);
                return ret;
            }
            // Stored before preparing, because prepareRecorder reads outputPath and its info
            // listener uses both values.
            RecordScreenSer.outputPath = path;
            RecordScreenSer.listener = listener;

            // A recorder that did not prepare, or a projection that made no display, can't start.
            if (!prepareRecorder() || !setupVirtualDisplay()) {
                // reset returns the recorder to its initial state so that the next attempt can
                // configure it again.
                recorder.reset();
                LogReportControl.reportRecordScreen(unlockGameService, "recordscreen_start", 0, 0, 0);
                return ret;
            }
            recorder.start();
            startTime = System.currentTimeMillis();
            recording = true;
            ret = true;
            LogReportControl.reportRecordScreen(unlockGameService, "recordscreen_start", 1, 0, 0);
        }
        else{
            LogReportControl.reportRecordScreen(unlockGameService, "recordscreen_start", 0, 0, 0);
        }
        return ret;
    }

    /**
     * Stops the recorder before releasing the display and the projection. Because the projection
     * is stopped, the next start needs a new one from setMediaProjection. A recorder stopped before
     * it wrote any frame has no video: that stop is reported as failed and returns false.
     */
    public boolean stopRecord() {
        boolean ret = false;
        if(!recording) {
            LogReportControl.reportRecordScreen(unlockGameService, "recordscreen_stop", 0, 0, 0);
            return ret;
        }
        // Cleared first, so any later call, including one from the info listener, sees no running
        // recording.
        recording = false;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        // reset makes the recorder ready for the next prepareRecorder, whether or not stop
        // succeeded.
        recorder.reset();
        virtualDisplay.release();
        mediaProjection.stop();
        mediaProjection = null;
        if (!stopped) {
            LogReportControl.reportRecordScreen(unlockGameService, "recordscreen_stop", 0, 0, 0);
            startTime = 0;
            return ret;
        }
        addToMediaStore( outputPath );
        ret = true;

        // The success report carries the start time and the final file size.
        LogReportControl.reportRecordScreen(unlockGameService, "recordscreen_stop", 1, startTime, getFileSize(outputPath));
        startTime = 0;
        return ret;
    }

    /**
     * Builds the columns for the new media store row; the title and the display name are both the
     * file name.
     */
    private ContentValues buildContentValues(Context context, File file, long fileTime) { //设置视频参数
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, getMimeType( file.getName()));
        values.put(MediaStore.Video.Media.DATE_TAKEN, fileTime);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, fileTime);
        values.put(MediaStore.Video.Media.DATE_ADDED, fileTime);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());

        // Duration is written only when startTime is above this bound; a cleared value of 0 never
        // is.
        if( startTime > 1504195200 ){
            // Measured in ms from the start until this row is built.
            values.put(MediaStore.Video.Media.DURATION, (System.currentTimeMillis() - startTime));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Width and height are the configured output size, not values read from the file.
            values.put(MediaStore.Video.VideoColumns.WIDTH, width);
            values.put(MediaStore.Video.VideoColumns.HEIGHT, height);
        }
        return values;
    }

    /**
     * Adds a row only when the path is not empty and the file exists.
     */
    private void addToMediaStore(String videoPath) { //视频加入相册功能实现
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            if (file.exists()) {
                ContentResolver resolver = unlockGameService.getContentResolver();
                ContentValues values = buildContentValues(unlockGameService, file, System.currentTimeMillis());
                Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                Logger.debug(TAG, uri.toString());
            }
        }
    }

    /**
     * Chooses by the file name's ending only, and unknown endings fall back to video/mp4; the
     * helper's .mp4 names therefore give video/mp4.
     */
    private String getMimeType(String videoName) {
        String lowerCase = videoName.toLowerCase();
        if (lowerCase.endsWith("mp4") || lowerCase.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (lowerCase.endsWith("3gp")) {
            return "video/3gp";
        } else {
            return "video/mp4";
        }
    }

    /**
     * MediaRecorder rejects calls out of order with IllegalStateException. Sources come before the
     * output format, the format before the file and encoders, and prepare comes last. Returns
     * false when prepare fails, for example on an output path that can't be written.
     */
    private boolean prepareRecorder() {
        recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        // Uses the static outputPath set by startRecord.
        recorder.setOutputFile(outputPath);
        recorder.setVideoSize(width, height);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // 3 * 1024 * 1024 = 3,145,728 bits per second.
        recorder.setVideoEncodingBitRate(3 * 1024 * 1024);
        recorder.setVideoFrameRate(30);
        // 150 * 1024 * 1024 = 157,286,400 bytes, and 1000 * 100 = 100,000 ms, which is 100
        // seconds.
        recorder.setMaxFileSize(150 * 1024 * 1024);
        recorder.setMaxDuration(1000 * 100);
        // Either limit stops the recording through stopRecord and then notifies the stored
        // listener, the same way a user stop in toggleRecording would.
        recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                if (MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED == what) {
                    Logger.error(TAG, "Maximum Duration Reached");
                    notifyStop();
                } else if (MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED == what) {
                    Logger.error(TAG, "Maximum Filesize Reached");
                    notifyStop();
                }
            }

            private void notifyStop(){
                if( stopRecord() ){
                    listener.onRecordStop(outputPath);
                }
            }
        });

        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Returns 0 for an empty path or a missing file.
     */
    private long getFileSize(String path){
        long ret = 0;
        if(!TextUtils.isEmpty(path)){
            File file = new File(path);
            if(file.exists()){
                ret = file.length();
            }
        }
        return ret;
    }
}
