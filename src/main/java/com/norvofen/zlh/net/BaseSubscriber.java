/*
 * RxJava observer base that ignores emitted values and completion and turns errors into short
 * Toast messages built from the held Context. Subclasses override onNext to use results. Errors
 * are checked in order: HTTP status failures, I/O failures, then ApiException categories.
 */
package com.norvofen.zlh.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.ApiException;

import io.reactivex.observers.DefaultObserver;

import java.io.IOException;

import retrofit2.HttpException;

public class BaseSubscriber<T> extends DefaultObserver<T> {

    /**
     * Used only in onError to resolve strings and show Toasts.
     */
    protected Context mContext;

    public BaseSubscriber(Context context) {
        this.mContext = context;
    }

    @Override
    public void onNext(T response) {

    }

    @Override
    public void onError(Throwable e) {
        Log.w("Subscriber onError", e);
        // A Throwable matching none of the three types is only logged, with no Toast.
        if (e instanceof HttpException) {
            Toast.makeText(mContext, mContext.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        } else if (e instanceof IOException) {
            Toast.makeText(mContext, mContext.getString(R.string.cannot_connected_server), Toast.LENGTH_SHORT).show();
        } else if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            // Token expiry and past-due errors show nothing; only the log line above records them.
            if (exception.isTokenExpried() || exception.isTokenPastDue()) {
                return;
            } else if (exception.isNormalError()) {
                // Normal errors show the exception's own message.
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            } else if (exception.isParamrsError()) {
                Toast.makeText(mContext, mContext.getString(R.string.cannot_connected_server), Toast.LENGTH_SHORT).show();
            } else if (exception.isServiceError()) {
                Toast.makeText(mContext, mContext.getString(R.string.cannot_connected_server), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(e.getMessage())) {
                Toast.makeText(mContext, mContext.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.cannot_connected_server), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onComplete() {
    }
}
