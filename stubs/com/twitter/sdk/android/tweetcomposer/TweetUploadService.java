// Stand-in for Twitter Kit's TweetUploadService: empty; exists so the TwitterApi gate can load it
// (ComposerActivity sends the upload result itself).
package com.twitter.sdk.android.tweetcomposer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TweetUploadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
