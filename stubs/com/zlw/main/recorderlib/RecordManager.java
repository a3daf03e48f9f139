// Stand-in for zlw recorder's RecordManager (not on Maven Central): only the members this app calls.
package com.zlw.main.recorderlib;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records 16 kHz mono 16-bit sound from the microphone into a WAV file, reporting the sound size
 * in decibels for every buffer read. Both listeners are called on the main thread, while the
 * recording runs on its own thread.
 */
public class RecordManager {
    private static final int RATE = 16000;
    private static final int HEADER_SIZE = 44;
    private static RecordManager instance;
    private RecordSoundSizeListener soundSizeListener;
    private RecordResultListener resultListener;
    private volatile boolean recording;
    private Thread thread;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public synchronized void start() {
        if (thread == null) {
            recording = true;
            thread = new Thread(this::record, "record");
            thread.start();
        }
    }

    /**
     * Ends the recording; the result listener gets the file on the main thread after every sound size.
     */
    public synchronized void stop() {
        if (thread != null) {
            recording = false;
            try {
                // Blocks the caller until the recording thread has finished the WAV header; the
                // library's stop returns at once and finishes in the background.
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    @SuppressLint("MissingPermission")
    private void record() {
        int bufferSize = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audio = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        short[] samples = new short[bufferSize / 2];
        try {
            // Each recording goes to a new temporary file, whereas the library names the file by
            // time inside its configured recording directory.
            File file = File.createTempFile("record", ".wav");
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.seek(HEADER_SIZE);
                audio.startRecording();
                while (recording) {
                    int n = audio.read(samples, 0, samples.length);
                    if (n < 0) {
                        break;
                    }
                    ByteBuffer bytes = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN);
                    double sum = 0;
                    for (int i = 0; i < n; i++) {
                        bytes.putShort(samples[i]);
                        sum += samples[i] * samples[i];
                    }
                    out.write(bytes.array());
                    RecordSoundSizeListener sizeListener = soundSizeListener;
                    int soundSize = (int) (10 * Math.log10(1 + sum / Math.max(n, 1)));
                    main.post(() -> sizeListener.onSoundSize(soundSize));
                }
                audio.stop();
                int dataSize = (int) out.length() - HEADER_SIZE;
                out.seek(0);
                out.write(ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN)
                        .put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVEfmt ".getBytes())
                        .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                        .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataSize).array());
            }
            RecordResultListener listener = resultListener;
            main.post(() -> listener.onResult(file));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            audio.release();
        }
    }
}
