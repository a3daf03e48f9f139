// Stand-in for PictureSelector's OnResultCallbackListener (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
