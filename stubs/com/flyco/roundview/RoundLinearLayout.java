// Stand-in for flyco RoundView's RoundLinearLayout (not on Maven Central): only the members this app calls.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {
    private final RoundViewDelegate delegate;

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
