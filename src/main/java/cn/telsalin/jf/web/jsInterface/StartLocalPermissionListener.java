package cn.telsalin.jf.web.jsInterface;

import app.location.LocationHelper;

import cn.telsalin.jf.data.bean.WebPassBean;

import d.l.a.m_2;
import d.l.a.s0;
import d.l.b.k_2;

import java.util.List;

public class StartLocalPermissionListener implements m_2 {

    public final LocationInterface locationInterface;
    public final WebPassBean.DataBean bean;
    public final String data;

    public StartLocalPermissionListener(final LocationInterface locationInterface, final WebPassBean.DataBean bean, final String data) {
        this.locationInterface = locationInterface;
        this.bean = bean;
        this.data = data;
    }

    @Override
    public void a(List<String> permissions, boolean never) {
        if (never) {
            s0.z(locationInterface.activity, permissions);
            k_2.u("请手动开启应用位置权限");
        }
        bean.setMsg("未授权定位权限");
        locationInterface.activity.sendResponse(data, 400, bean);
    }

    @Override
    public void b(List<String> permissions, boolean all) {
        bean.setMsg("定位开启成功");
        LocationHelper.getInstance().requestLocation(new StartLocalLookupCallback(this), false);
    }
}
