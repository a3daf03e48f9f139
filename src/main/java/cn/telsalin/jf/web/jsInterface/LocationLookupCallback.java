/*
 * Receives the single location result for a location() request and replies through the listener's
 * activity, using the request string and bean the listener captured.
 */
package cn.telsalin.jf.web.jsInterface;

import app.http2.HttpStatus;
import app.util.DebugUtil;
import app.location.LocationHelper;

public class LocationLookupCallback implements LocationHelper.LocationCallback {
    public final LocationPermissionListener listener;

    public LocationLookupCallback(final LocationPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocation(Double longitude, Double latitude) {
        // The coordinates go into the bean whose msg the listener already set, so a success reply
        // carries both.
        listener.bean.setCurLatitude(latitude);
        listener.bean.setCurLongitude(longitude);
        listener.locationInterface.activity.sendResponse(listener.data, HttpStatus.HTTP_OK, listener.bean);
    }

    @Override
    public void onLocationError(String error) {
        // The error text replaces that msg, and the HTTP_BAD_REQUEST reply is sent before the
        // error is logged.
        listener.bean.setMsg(error);
        listener.locationInterface.activity.sendResponse(listener.data, HttpStatus.HTTP_BAD_REQUEST, listener.bean);
        DebugUtil.logError("定位权限获取失败,错误原因：" + error);
    }
}
