/*
 * Opened from a push notification through the push SDK's popup activity; when the SDK reports the
 * notice as opened, it logs the title, summary and extras, then hands off to SplashActivity and
 * closes.
 */
package cn.telsalin.jf.ui;

import android.content.Intent;
import android.os.Bundle;

import app.util.DebugUtil;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        DebugUtil.logError("OnMiPushSysNoticeOpened, title: " + title + ", content: " + summary + ", extMap: " + extMap);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

}
