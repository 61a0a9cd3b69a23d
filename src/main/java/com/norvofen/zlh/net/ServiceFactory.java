/*
 * Builds the single Retrofit instance used for every network service and hands out plain or
 * proxied service objects. The lazily created singleton fixes the base URL and converters when it
 * is first used. The first converter factory handles every response body with MyResponseConverter
 * and turns JSONObject or String request bodies into raw JSON text. All other request types fall
 * through to Gson. getProxy wraps a service so that each call passes through ProxyHandler together
 * with the activity manager.
 */
package com.norvofen.zlh.net;

import com.norvofen.zlh.utils.ActivityUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services. The server comes from the system property "zlh.server",
 * {@link Constant#SERVER_URL} by default.
 */
public class ServiceFactory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static ServiceFactory instance;
    private final Retrofit retrofit;

    /**
     * Synchronized, so concurrent first calls still build only one instance; the base URL is read
     * once then.
     */
    public static synchronized ServiceFactory getInstacne() {
        if (instance == null) {
            instance = new ServiceFactory();
        }
        return instance;
    }

    private ServiceFactory() {
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("zlh.server", Constant.SERVER_URL))
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Never returns null, so every response body goes through
                        // MyResponseConverter and the Gson factory is never asked for responses.
                        return new MyResponseConverter<>(type);
                    }

                    // A JSONObject or String body is sent as its own JSON text.
                    @Override
                    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
                        // Returning null lets Retrofit ask the next factory, so other body types
                        // are serialized by Gson.
                        if (type != org.json.JSONObject.class && type != String.class) {
                            return null;
                        }
                        return new Converter<Object, RequestBody>() {
                            @Override
                            public RequestBody convert(Object value) {
                                // toString gives a JSONObject's JSON text; a String is sent
                                // exactly as written, without quotes added.
                                return RequestBody.create(JSON, value.toString());
                            }
                        };
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The service behind a {@link ProxyHandler}: it refreshes the token on 410 and ends the login on 409.
     */
    @SuppressWarnings("unchecked")
    public <T> T getProxy(Class<T> service) {
        // ActivityUtils.instance() goes to the handler as the IGlobalManager, whose exitLogin
        // leads to exitAppToChoice.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new ProxyHandler(createService(service), ActivityUtils.instance()));
    }
}
