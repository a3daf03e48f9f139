// Stand-in for zlw recorder's RecordSoundSizeListener (not on Maven Central): only the members this app calls.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
