package cn.telsalin.jf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Root of the registration screen: scrolls its form when the keyboard leaves too little room.
 */
public class MyNestedScrollView extends ScrollView {

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
