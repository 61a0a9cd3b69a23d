/*
 * Wraps calls to a service object so that each call returns an Observable that, when subscribed,
 * writes the stored token into any @Body argument after a refresh has marked it needed, then calls
 * the real method. If that fails with TokenPastDueException, the handler gets a new token with a
 * blocking request, stores it through PreferencesUtility and lets retryWhen subscribe again, so
 * the call repeats with the new token. TokenExpriedException logs the user out through
 * IGlobalManager and fails. The last method and arguments are kept in fields, the time of the last
 * token change is shared by all instances, and refreshes run under the class lock one at a time.
 */
package com.norvofen.zlh.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvofen.zlh.bean.responsebean.Token;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.TokenExpriedException;
import com.norvofen.zlh.utils.TokenPastDueException;
import com.norvofen.zlh.view.AL;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;

public class ProxyHandler implements InvocationHandler
{

	private static final String TOKEN = "token";
	private static final String TAG = "Token_Proxy";
	/**
	 * Milliseconds: a token that any handler changed less than this long ago is reused instead of
	 * being fetched again.
	 */
	private static final int REFRESH_TOKEN_VALID_TIME = 100;
	/**
	 * Static, so after one handler refreshes, the others skip their own refresh for
	 * REFRESH_TOKEN_VALID_TIME. The initial 0 always fails the age check, so the first refresh
	 * always makes a request.
	 */
	private static long tokenChangedTime = 0;
	/**
	 * Per instance: set after a refresh, or when a fresh token is reused, and cleared by
	 * updateMethodToken once it has written the token into the arguments.
	 */
	private boolean mIsTokenNeedRefresh;
	private Throwable mRefreshTokenError = null;
	private Method method;
	private Object mProxyObject;
	private Object[] args;
	private IGlobalManager mGlobalManager;
	
	public ProxyHandler(Object proxyObject, IGlobalManager globalManager)
	{
		this.mProxyObject = proxyObject;
		this.mGlobalManager = globalManager;
	}
	
	@Override
	public Object invoke(Object proxy, final Method method, final Object[] args)
		throws Throwable
	{
		this.method = method;
		this.args = args;
		// Observable.just(true) defers the real call into flatMap, so each resubscription by
		// retryWhen runs updateMethodToken and invokes the method again instead of replaying one
		// result.
		return Observable.just(true).flatMap(new Function<Object, ObservableSource<?>>()
		{
			@Override
			public ObservableSource<?> apply(Object o) throws Exception
			{
				try
				{
					updateMethodToken(method,args);
					return (Observable<?>) method.invoke(mProxyObject,
														 args);
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
				}
				catch (InvocationTargetException e)
				{
					e.printStackTrace();
				}
				// Reached only when reflection fails; RxJava's flatMap rejects a null source with
				// a NullPointerException, which retryWhen passes on as an ordinary error.
				return null;
			}
		}).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>()
		{
			@Override
			public ObservableSource<?> apply(Observable<Throwable> throwableObservable)
				throws Exception
			{
				return throwableObservable.flatMap(new Function<Throwable, Observable<?>>()
				{
					@Override
					public Observable<?> apply(Throwable throwable) throws Exception
					{
						// Only this branch returns a value that makes retryWhen resubscribe; the
						// other two branches end the stream with the original error.
						if (throwable instanceof TokenPastDueException)
						{
							synchronized (ProxyHandler.class)
							{
								// Restores this call's own method and args, because another invoke
								// on the same handler may have overwritten the shared fields that
								// refreshTokenWhenTokenInvalid and its callback read.
								ProxyHandler.this.method = method;
								ProxyHandler.this.args = args;
								return refreshTokenWhenTokenInvalid();
							}
						}
						else if (throwable instanceof TokenExpriedException)
						{
							mGlobalManager.exitLogin();
							return Observable.error(throwable);
						}
						else
						{
							return Observable.error(throwable);
						}
					}
				});
			}
		});
	}
	
	private Observable<?> refreshTokenWhenTokenInvalid()
	{
		synchronized (ProxyHandler.class)
		{
			// Worked case: if another handler refreshed 40 ms ago, 40 < 100, so no request is
			// made, and the flag makes the retry write the already stored token into the body.
			if (new Date().getTime() - tokenChangedTime < REFRESH_TOKEN_VALID_TIME)
			{
				mIsTokenNeedRefresh = true;
				return Observable.just(true);
			}
			else
			{
				JSONObject jsonObject = new JSONObject();
				try
				{
					jsonObject.put(TOKEN,PreferencesUtility.getInstance().getPostToken());
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				mRefreshTokenError = null;
				// blockingSubscribe keeps this thread, and the class lock, until the token request
				// finishes, which is why mRefreshTokenError is already set, or still null, at the
				// return below.
				ServiceFactory.getInstacne().createService(RetrofitService.class).getToken(jsonObject)
				       .subscribeOn(Schedulers.io())
				       .blockingSubscribe(new BaseSubscriber<Token>(AL.instance())
				{
					@Override
					public void onNext(Token re)
					{
						if(re != null)
						{
							mIsTokenNeedRefresh = true;
							tokenChangedTime = new Date().getTime();
							PreferencesUtility.getInstance().setPostToken(re.getToken());
							// Writes the new token into the saved args array, the same array the
							// retried subscription reads, so the change carries over even though
							// this call clears the flag.
							updateMethodToken(method,args);
							try
							{
								method.invoke(mProxyObject, args);
							}
                            catch (IllegalAccessException e)
                            {
                                e.printStackTrace();
                            }
                            catch (InvocationTargetException e)
                            {
                                e.printStackTrace();
                            }
						}
					}
					
					@Override
					public void onError(Throwable e)
					{
						mRefreshTokenError = e;
					}
				});
				// A null Token sets neither the flag nor the time and still returns true, so the
				// call is retried with whatever token is already stored.
				return mRefreshTokenError != null ?
					Observable.error(mRefreshTokenError) : Observable.just(true);
			}
		}
	}
	
	private void updateMethodToken(Method method, Object[] args)
	{
		// Runs only after a refresh has set the flag and a non-empty token is stored; otherwise
		// the arguments go to the real call unchanged, and an empty token leaves the flag set.
		if(mIsTokenNeedRefresh && !TextUtils.isEmpty(PreferencesUtility.getInstance().getPostToken()))
		{
			Annotation[][] annotationsArray = method.getParameterAnnotations();
			if(annotationsArray != null && annotationsArray.length > 0)
			{
				for(int i=0 ; i<annotationsArray.length ; i++)
				{
					Annotation[] annotations = annotationsArray[i];
					for(Annotation annotation : annotations)
					{
						// Parameter annotations line up with args by index, so i selects the
						// argument that carries the @Body annotation.
						if(annotation instanceof Body)
						{
							if(args[i] instanceof JSONObject)
							{
								JSONObject jsonObject = (JSONObject)args[i];
								try
								{
									// put replaces any existing token key on the same object the
									// caller passed in.
									jsonObject.put(TOKEN,PreferencesUtility.getInstance().getPostToken());
								}
								catch (JSONException e)
								{
									e.printStackTrace();
								}
								args[i] = jsonObject;
							}
							else if(args[i] instanceof String)
							{
								JsonParser parser = new JsonParser();
								// The String must be JSON object text; other text makes Gson
								// throw, and when this runs from invoke, that exception leaves
								// apply and reaches retryWhen as an ordinary error.
								JsonObject data = parser.parse((String)args[i]).getAsJsonObject();
								data.addProperty(TOKEN,PreferencesUtility.getInstance().getPostToken());
								args[i] = data.toString();
							}
						}
					}
				}
			}
			// Cleared after one pass, so later resubscriptions do not rewrite the body until
			// another refresh sets the flag again.
			mIsTokenNeedRefresh = false;
		}
	}
}
