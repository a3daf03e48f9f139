/*
 * Carries one location() request through the fine-location permission prompt. It holds the
 * interface, reply bean and request string that LocationLookupCallback later reads through these
 * public fields.
 */
package cn.telsalin.jf.web.jsInterface;

import app.http2.HttpStatus;
import app.location.LocationHelper;

import cn.telsalin.jf.data.bean.WebPassBean;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class LocationPermissionListener implements OnPermissionCallback {
    public final LocationInterface locationInterface;
    public final WebPassBean.DataBean bean;
    public final String data;

    public LocationPermissionListener(final LocationInterface locationInterface, final WebPassBean.DataBean bean, final String data) {
        this.locationInterface = locationInterface;
        this.bean = bean;
        this.data = data;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // Every denial replies HTTP_BAD_REQUEST. A permanent denial (never is true) first opens
        // the system permission page and shows a toast.
        if (never) {
            XXPermissions.startPermissionActivity(locationInterface.activity, permissions);
            ToastUtils.show("请手动开启应用位置权限");
        }
        bean.setMsg("未授权定位权限");
        locationInterface.activity.sendResponse(data, HttpStatus.HTTP_BAD_REQUEST, bean);
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // The message is set before the fix is requested so that it travels in the later success
        // reply; on failure the callback overwrites it.
        bean.setMsg("定位开启成功");
        LocationHelper.getInstance().requestSingleLocation(new LocationLookupCallback(this));
    }
}
