// Stand-in for PictureSelector's picking screen (not on Maven Central): runs the system picker or camera and hands back the result.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureResultFragment extends Fragment {
    private Intent request;
    private OnResultCallbackListener<LocalMedia> listener;

    static void launch(Activity activity, Intent request, OnResultCallbackListener<LocalMedia> listener) {
        PictureResultFragment fragment = new PictureResultFragment();
        fragment.request = request;
        fragment.listener = listener;
        fragment.setRetainInstance(true);
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(request, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        List<Uri> uris = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK) {
            if (output != null) {
                getActivity().getContentResolver().delete(output, null, null);
            }
        } else if (output != null) {
            uris.add(output);
        } else if (data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                result.add(copyToCache(uri));
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.clear();
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (result.isEmpty()) {
            listener.onCancel();
        } else {
            listener.onResult(result);
        }
    }

    /**
     * Copies the picked content into a file of the app's own, as the app reads files by path.
     */
    private LocalMedia copyToCache(Uri uri) throws Exception {
        File file = new File(getActivity().getCacheDir(), "picked_" + System.nanoTime());
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // getRealPath gives the cache copy here, unlike PictureSelector, where it is the file's
        // own path in shared storage.
        return new LocalMedia(uri.toString(), file.getPath(), getActivity().getContentResolver().getType(uri), file.length());
    }
}
