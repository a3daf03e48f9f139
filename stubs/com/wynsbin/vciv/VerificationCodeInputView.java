// Stand-in for VerificationCodeInputView (not on Maven Central): only the members this app calls.
package com.wynsbin.vciv;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * One field for a six-digit code: each digit typed reports onInput, the sixth onComplete with the
 * whole code.
 */
public class VerificationCodeInputView extends EditText {
    /**
     * The length is fixed at six digits and any XML attributes are ignored, unlike the library,
     * which reads the digit count from its own attributes.
     */
    private static final int NUMBER = 6;
    private OnInputListener onInputListener;

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(NUMBER)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onInputListener == null) {
                    return;
                }
                if (s.length() == NUMBER) {
                    onInputListener.onComplete(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }
}
