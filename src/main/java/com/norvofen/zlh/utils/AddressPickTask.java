/*
 * Reads the province, city and county tree from city.json on a background thread and, back on the
 * main thread, opens an address picker on it. The setters must be called before execute, because
 * onPostExecute reads hideProvince, hideCounty and callback only then. The callback both receives
 * the chosen address and learns when the data could not be loaded.
 */
package com.norvofen.zlh.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * Loads the areas from assets/city.json off the main thread, then shows the address picker.
 * execute(province, city, county) chooses the first selection.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private final Activity activity;
    private Callback callback;
    private boolean hideProvince;
    private boolean hideCounty;
    /**
     * Empty strings stand for no preselection when execute is given fewer than three values.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        if (params.length > 0) selectedProvince = params[0];
        if (params.length > 1) selectedCity = params[1];
        if (params.length > 2) selectedCounty = params[2];
        try (Reader reader = new InputStreamReader(activity.getAssets().open("city.json"), "UTF-8")) {
            ArrayList<Province> data = new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
            // Gson gives null for an empty file, which is mapped to an empty list so it is handled
            // like a failed load.
            return data == null ? new ArrayList<Province>() : data;
        } catch (Exception e) {
            LogUtil.d("AddressPickTask", "city.json: " + e);
            // Any failure to open or parse is reported later as an empty result.
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // No callback, or a finishing activity, means nothing is shown and no failure is reported
        // either.
        if (callback == null || activity.isFinishing()) {
            return;
        }
        if (result.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        // A hidden county column gets no county preselection.
        picker.setSelectedItem(selectedProvince, selectedCity, hideCounty ? null : selectedCounty);
        picker.setOnAddressPickListener(callback);
        picker.show();
    }

    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }
}
