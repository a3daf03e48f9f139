// Stand-in for flyco RoundView's RoundRelativeLayout (not on Maven Central): only the members this app calls.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {
    private final RoundViewDelegate delegate;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
