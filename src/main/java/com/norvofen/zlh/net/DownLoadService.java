/*
 * A Retrofit endpoint that GETs whatever full URL the caller passes, with @Streaming handing back
 * the body unbuffered.
 */
package com.norvofen.zlh.net;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadService {
    @Streaming
    @GET
    Observable<ResponseBody> downAPK(@Url String fileUrl);
}
