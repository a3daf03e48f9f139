// Stand-in for the Alibaba push AndroidPopupActivity (an AAR, not on Maven Central): hands the opened notification in its intent to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    /**
     * The intent's "title" and "summary" extras, and every other extra as the notification's extra map.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> extMap = new HashMap<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                extMap.put(key, String.valueOf(extras.get(key)));
            }
        }
        onSysNoticeOpened(extMap.remove("title"), extMap.remove("summary"), extMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
