/*
 * Handles location requests from the web page. location and startLocal each request fine-location
 * permission and pass the request string and a fresh reply bean to a permission listener. That
 * listener starts a single fix or repeated updates through LocationHelper, and its callback
 * replies through the activity. stopLocal ends the updates, and goToNavigation opens a map app at
 * the given coordinates.
 */
package cn.telsalin.jf.web.jsInterface;

import android.Manifest;
import android.webkit.JavascriptInterface;

import app.http2.HttpStatus;
import app.location.LocationHelper;
import app.base.frame.helper.permission.PermissionRationale;

import cn.telsalin.jf.data.bean.WebPassBean;
import cn.telsalin.jf.data.bean.WebReceiveBean;
import cn.telsalin.jf.ui.WebViewActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.XXPermissions;

import java.io.Serializable;

public class LocationInterface implements Serializable {
    private static final long serialVersionUID = -7359155112276806813L;
    public static final String HEADER = "jf_location";
    /**
     * Package-private so that the listener and callback classes can reach sendResponse through it.
     */
    WebViewActivity activity;

    public LocationInterface(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void location(String data) {
        WebPassBean.DataBean bean = new WebPassBean.DataBean();
        XXPermissions.with(activity)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .interceptor(new PermissionRationale("为您提供周边信息查询功能"))
                .request(new LocationPermissionListener(this, bean, data));

    }

    @JavascriptInterface
    public void startLocal(String data) {
        // Same permission flow as location, but StartLocalPermissionListener calls requestLocation
        // instead of requestSingleLocation.
        WebPassBean.DataBean bean = new WebPassBean.DataBean();
        XXPermissions.with(activity)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .interceptor(new PermissionRationale("为您提供周边信息查询功能"))
                .request(new StartLocalPermissionListener(this, bean, data));
    }

    @JavascriptInterface
    public void stopLocal(String data) {
        // Replies OK as soon as stopLocationUpdates returns, without checking whether any updates
        // were running.
        LocationHelper.getInstance().stopLocationUpdates();
        activity.sendResponse(data, HttpStatus.HTTP_OK, new WebPassBean.DataBean().setMsg("定位关闭成功"));
    }

    @JavascriptInterface
    public void goToNavigation(String data) {
        // Parses with a new Gson on each call and reads data.longitude, data.latitude and
        // data.address. It replies OK when a map app was opened and HTTP_BAD_REQUEST when
        // openNavigation returns false.
        WebReceiveBean<Object> bean = new Gson().fromJson(data, new TypeToken<WebReceiveBean<Object>>() {
        }.getType());
        boolean openMap = LocationHelper.openNavigation(activity, bean.getData().getLongitude(),
                bean.getData().getLatitude(), bean.getData().getAddress());
        if (openMap) {
            activity.sendResponse(data, HttpStatus.HTTP_OK, new WebPassBean.DataBean().setMsg("跳转成功"));
        } else {
            activity.sendResponse(data, HttpStatus.HTTP_BAD_REQUEST, new WebPassBean.DataBean().setMsg("未检测到手机地图软件"));
        }
    }

}
