/*
 * A single shared helper that asks the system LocationManager for fixes from the best enabled
 * provider and forwards them as longitude and latitude through LocationCallback, on the main
 * looper. A one-shot request delivers one fix. Continuous updates keep their listener in
 * updatesListener, so a new continuous request or stopLocationUpdates can remove it.
 * openNavigation stands apart and is static: it hands a geo URI to whatever app handles it.
 */
package app.location;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import app.base.AppContext;

/**
 * Location fixes from the system's LocationManager, and the route to a place in a map app.
 */
public class LocationHelper {
    /**
     * Created lazily by getInstance, with the application context.
     */
    private static LocationHelper instance;
    private final LocationManager manager;
    /**
     * The listener of the running continuous updates, or null when none run; one-shot requests are
     * never stored here.
     */
    private LocationListener updatesListener;

    private LocationHelper(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper(AppContext.getContext());
        }
        return instance;
    }

    public void requestSingleLocation(LocationCallback callback) {
        requestLocation(callback, true);
    }

    /**
     * Sends one fix when once is true; otherwise every fix until stopLocationUpdates(), which
     * also ends the updates of an earlier call.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation(LocationCallback callback, boolean once) {
        // An empty Criteria accepts any provider, and true limits the choice to enabled ones, so
        // null means no provider is enabled.
        String provider = manager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            callback.onLocationError("定位服务未开启");
            return;
        }
        LocationListener listener = new FixListener(callback);
        if (once) {
            manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
        } else {
            // Removes the earlier continuous listener first, so at most one stream of updates runs
            // at a time.
            stopLocationUpdates();
            updatesListener = listener;
            // Fixes come at least 1000 ms apart, with no minimum distance.
            manager.requestLocationUpdates(provider, 1000L, 0f, listener, Looper.getMainLooper());
        }
    }

    public void stopLocationUpdates() {
        if (updatesListener != null) {
            manager.removeUpdates(updatesListener);
            updatesListener = null;
        }
    }

    /**
     * Shows the place in a map app; false when no map app is installed.
     */
    public static boolean openNavigation(Context context, double longitude, double latitude, String address) {
        // geo URIs put latitude first. For example, longitude 116.4 and latitude 39.9 give
        // geo:39.9,116.4?q=39.9,116.4(label), with the label URI-encoded.
        String point = latitude + "," + longitude;
        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(address) + ")");
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Passes fixes on; the other methods have no default below API 30.
     */
    private static class FixListener implements LocationListener {
        private final LocationCallback callback;

        FixListener(LocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            // The doubles are autoboxed into the callback's Double parameters.
            callback.onLocation(location.getLongitude(), location.getLatitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    public interface LocationCallback {
        void onLocation(Double longitude, Double latitude);

        void onLocationError(String msg);
    }
}
