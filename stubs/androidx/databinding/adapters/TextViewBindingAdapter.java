// Stand-in for the AndroidX data-binding runtime's TextViewBindingAdapter (not on Maven Central): only the members this app calls.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

public class TextViewBindingAdapter {

    /**
     * Leaves the view alone when it already shows the text, so a value written back from the view
     * does not move the cursor or call the watchers again.
     */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(text == null ? "" : text, view.getText())) {
            view.setText(text);
        }
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * The bindings pass null for the before/on/after text callbacks; only textAttrChanged is
     * called, after each change.
     */
    public static void setTextWatcher(TextView view, Object before, Object on, Object after,
            final InverseBindingListener textAttrChanged) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textAttrChanged.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
