// Stand-in for flyco RoundView's RoundViewDelegate (not on Maven Central): only the members this app calls.
package com.flyco.roundview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives its view a rounded background in the colour the layout set as android:background.
 */
public class RoundViewDelegate {
    private final GradientDrawable background = new GradientDrawable();

    RoundViewDelegate(View view) {
        background.setCornerRadius(8 * view.getResources().getDisplayMetrics().density);
        if (view.getBackground() instanceof ColorDrawable) {
            background.setColor(((ColorDrawable) view.getBackground()).getColor());
        }
        view.setBackground(background);
    }

    public void setBackgroundColor(int color) {
        background.setColor(color);
    }
}
