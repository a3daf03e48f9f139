package app.api;

import app.http.RetrofitClient;
import app.http.ServiceHolder;

import cn.telsalin.jf.data.bean.BaseBean;
import cn.telsalin.jf.data.bean.UserBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Account calls of the API server. A password login from a device the account has not confirmed
 * by SMS code answers 403.
 */
public interface UserApi {
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseBean<UserBean>> login(@Field("mobile") String mobile, @Field("password") String password, @Field("deviceId") String deviceId);

    @POST("user/register")
    Observable<BaseBean<UserBean>> register(@Body UserBean user);

    @FormUrlEncoded
    @POST("sms/register")
    Observable<BaseBean<String>> sendSms(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("sms/reset")
    Observable<BaseBean<String>> sendResetSms(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<BaseBean<UserBean>> resetPassword(@Field("mobile") String mobile, @Field("smsCode") String smsCode, @Field("password") String password);

    @FormUrlEncoded
    @POST("sms/login")
    Observable<BaseBean<String>> sendLoginSms(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/smsLogin")
    Observable<BaseBean<UserBean>> smsLogin(@Field("mobile") String mobile, @Field("smsCode") String smsCode);

    class Client {
        public static UserApi instance() {
            return ServiceHolder.getInstance().getService(UserApi.class, baseUrl());
        }

        /** The server is the system property "api.baseUrl", by default RetrofitClient.baseUrl. */
        public static String baseUrl() {
            return System.getProperty("api.baseUrl", RetrofitClient.baseUrl);
        }
    }
}
