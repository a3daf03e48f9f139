// Stand-in for zlw recorder's RecordResultListener (not on Maven Central): only the members this app calls.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
