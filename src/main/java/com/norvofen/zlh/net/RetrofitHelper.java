/*
 * Supplies one lazily created, process-wide Retrofit client: the first getInstance call builds
 * Retrofit with Gson conversion and RxJava2 call adapters and creates the RetrofitService proxy,
 * which all later calls reuse.
 */
package com.norvofen.zlh.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 请求帮助类
 */

public class RetrofitHelper {
    private static RetrofitHelper retrofitHelper;
    private RetrofitService retrofitService;

    public static RetrofitHelper getInstance() {
        if (retrofitHelper == null) {
            retrofitHelper = new RetrofitHelper();
        }
        return retrofitHelper;
    }

    private RetrofitHelper() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.company.example/")// 主机地址
                .addConverterFactory(GsonConverterFactory.create())// 解析，结果解析成一个Gson对象
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//配合RxJava使用
                .build();
        // The proxy is created once here, so every caller of getRetrofitService shares this
        // instance and its base URL.
        retrofitService = retrofit.create(RetrofitService.class);
    }

    public RetrofitService getRetrofitService() {
        return retrofitService;
    }
}
