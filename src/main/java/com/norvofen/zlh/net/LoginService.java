/*
 * Retrofit endpoints for login: each method POSTs a JSONObject body with the same custom Accept
 * header and returns an Observable of the parsed bean, and the request is sent when it is
 * subscribed. The paths repeat strings also held in Constant.UrlOrigin and UrlOrigin1_2, so an
 * edit to one copy does not reach the other.
 */
package com.norvofen.zlh.net;

import com.norvofen.zlh.bean.MsgBean;
import com.norvofen.zlh.bean.RegisterBean;
import com.norvofen.zlh.bean.responsebean.checkExist;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginService {
    //信息验证
    @Headers(value = {"Accept:application/vnd.zlh+json"})
    @POST("login/check/exist")
    Observable<checkExist> checkExist(@Body JSONObject body);

    @Headers(value = {"Accept:application/vnd.zlh+json"})
    @POST("login/bindcode")
    Observable<MsgBean> bindcode(@Body JSONObject body);

    @Headers(value = {"Accept:application/vnd.zlh+json"})
    @POST("login/logincode")
    Observable<MsgBean> logincode(@Body JSONObject body);
    /**
     * loginzlh and bindLogin both return a RegisterBean, while the three methods above return
     * checkExist or MsgBean.
     */
    @Headers(value = {"Accept:application/vnd.zlh+json"})
    @POST("login/login")
    Observable<RegisterBean> loginzlh(@Body JSONObject body);

    @Headers(value = {"Accept:application/vnd.zlh+json"})
    @POST("login/bind/login")
    Observable<RegisterBean> bindLogin(@Body JSONObject body);
}
