// Stand-in for Umeng share's ShareAction (a share service, not rebuilt): hands the page to Android's share sheet and reports to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.getDescription() + " " + web.toUrl());
        try {
            // Opens Android's generic share chooser whatever platform was set, then reports
            // onResult at once; Umeng shares straight to that platform and reports its outcome.
            activity.startActivity(Intent.createChooser(intent, web.getTitle()));
            listener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            listener.onError(platform, e);
        }
    }
}
