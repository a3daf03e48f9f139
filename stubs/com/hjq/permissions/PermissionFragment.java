// Stand-in for hjq XXPermissions' request fragment (an AAR, not on Maven Central): asks through the activity and answers from the result.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private List<String> permissions;
    private OnPermissionCallback callback;

    static void launch(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the notification permission is asked for together with others, only the settings
        // page opens and the others are checked afterwards but never requested, unlike
        // XXPermissions, which asks for each kind in turn.
        if (permissions.contains(Permission.NOTIFICATION_SERVICE)) {
            // Notifications are switched on in the app's notification settings; checked again on return.
            startActivityForResult(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName()), 2);
        } else {
            requestPermissions(permissions.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (XXPermissions.isGranted(getActivity(), permissions.toArray(new String[0]))) {
            callback.onGranted(permissions, true);
        } else {
            callback.onDenied(permissions, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = true;
        for (int i = 0; i < names.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(names[i]);
            } else {
                denied.add(names[i]);
                never &= !shouldShowRequestPermissionRationale(names[i]);
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }
}
