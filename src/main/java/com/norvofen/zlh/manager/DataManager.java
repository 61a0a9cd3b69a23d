/*
 * Lazily creates one shared DataManager, which fetches the RetrofitService from the RetrofitHelper
 * singleton when the DataManager is constructed.
 */
package com.norvofen.zlh.manager;

import com.norvofen.zlh.net.RetrofitHelper;
import com.norvofen.zlh.net.RetrofitService;

/**
 * DataManager
 * 数据仓库类
 */

public class DataManager {

    private RetrofitService retrofitService = null;
    private static DataManager dataManager = null;

    private DataManager() {
        // The service is fetched once here, so every caller of getInstance shares this same
        // RetrofitService reference.
        this.retrofitService = RetrofitHelper.getInstance().getRetrofitService();
    }

    public static DataManager getInstance() {
        DataManager inst;
        if (dataManager == null) {
            inst = new DataManager();
            dataManager = inst;
        } else {
            inst = dataManager;
        }
        return inst;
    }
}
