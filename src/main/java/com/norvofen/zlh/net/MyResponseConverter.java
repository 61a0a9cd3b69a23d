/*
 * Converts a Retrofit response body by reading it once as a string and parsing it as
 * BaseReopenseBean to check success. On failure, code 409 becomes TokenExpriedException, code 410
 * becomes TokenPastDueException, and any other code becomes ApiException, each carrying the
 * message parsed from MsgBean. On success the same string is parsed into the type given to the
 * constructor.
 */
package com.norvofen.zlh.net;

import android.util.Log;

import com.google.gson.Gson;
import com.norvofen.zlh.bean.MsgBean;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.utils.ApiException;
import com.norvofen.zlh.utils.TokenExpriedException;
import com.norvofen.zlh.utils.TokenPastDueException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class MyResponseConverter<T> implements Converter<ResponseBody, T> {
    private final String TAG=this.getClass().getName();
    Gson gson = new Gson();
    private Type type;

    public MyResponseConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // Reading the body into a string here is what lets it be parsed twice, first for status
        // and then for data.
        String retStr = responseBody.string();
        BaseReopenseBean httpStatus = gson.fromJson(retStr, BaseReopenseBean.class);
        if (!httpStatus.requestIsSuccess()) {
            responseBody.close();

            MsgBean msgBean=gson.fromJson(retStr, MsgBean.class);
            if(httpStatus.getCode()==409){
                throw  new TokenExpriedException(httpStatus.getCode(),msgBean.getMsg());
            }
            if(httpStatus.getCode()==410){
                throw  new TokenPastDueException(httpStatus.getCode(),msgBean.getMsg());
            }
            throw new ApiException(httpStatus.getCode(),msgBean.getMsg());
        }
        // contentLength is -1 when the response gives no length.
        Log.e("tag",responseBody.contentLength()+"");
        T response = gson.fromJson(retStr, type);
        responseBody.close();
        return response;
    }
}
