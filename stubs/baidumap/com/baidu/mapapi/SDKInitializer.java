// Stand-in for the Baidu map SDK: the plain map needs no engine start-up or key check.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
