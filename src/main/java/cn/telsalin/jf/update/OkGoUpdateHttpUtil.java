package cn.telsalin.jf.update;

import b.b.i0;

import app.http.RetrofitClient;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import d.n.a.f.d_2;
import d.n.a.f.e_2;

import java.io.File;
import java.util.Map;

public class OkGoUpdateHttpUtil implements HttpManager {
    private static final long serialVersionUID = 3481968803620510576L;
    /**
     * 异步GET请求
     *
     * @param url      地址
     * @param params   参数
     * @param callBack 回调
     */
    @Override
    public void asyncGet(@i0 String url, @i0 Map<String, String> params, @i0 final a_2 callBack) {
        d.n.a.b_2.<String>h(url)
                .params(params)
                .client(RetrofitClient.getInstance().getClient())
                .execute(new e_2() {

                    @Override
                    public void c(d.n.a.k.b_2<String> response) {
                        super.c(response);
                        callBack.onError("异常");
                    }

                    @Override
                    public void d(d.n.a.k.b_2<String> response) {
                        callBack.a(response.a());
                    }
                });
    }

    /**
     * 异步POST请求
     *
     * @param url      地址
     * @param params   参数
     * @param callBack 回调
     */
    @Override
    public void asyncPost(@i0 String url, @i0 Map<String, String> params, @i0 final a_2 callBack) {
        d.n.a.b_2.<String>w(url)
                .params(params)
                .client(RetrofitClient.getInstance().getClient())
                .execute(new e_2() {
                    @Override
                    public void c(d.n.a.k.b_2<String> response) {
                        super.c(response);
                        callBack.onError("异常");
                    }

                    @Override
                    public void d(d.n.a.k.b_2<String> response) {
                        callBack.a(response.a());
                    }
                });
    }

    /**
     * 下载
     *
     * @param url      下载地址
     * @param path     保存路径
     * @param fileName 文件名
     * @param callback 回调
     */
    @Override
    public void download(@i0 String url, @i0 String path, @i0 String fileName, @i0 final b_2 callback) {
        d.n.a.b_2.<File>h(url)
                .execute(new d_2(path, fileName) {
                    @Override
                    public void c(d.n.a.k.b_2<File> response) {
                        super.c(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void d(d.n.a.k.b_2<File> response) {
                        callback.b(response.a());
                    }

                    @Override
                    public void e(Request<File, ? extends Request> request) {
                        super.e(request);
                        callback.c();
                    }


                    @Override
                    public void f(Progress progress) {
                        super.f(progress);
                        callback.a(progress.fraction, progress.totalSize);
                    }
                });
    }
}
