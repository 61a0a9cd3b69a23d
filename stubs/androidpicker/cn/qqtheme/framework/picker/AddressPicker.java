// Stand-in for AndroidPicker (cn.qqtheme.framework): picks province, city and county from linked columns.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker extends WheelPicker {
    private final List<Province> provinces;
    private boolean hideProvince, hideCounty;
    private String[] selected = new String[3];
    /**
     * The columns here are platform NumberPicker views, unlike AndroidPicker, which draws its own
     * WheelView.
     */
    private NumberPicker pCol, cCol, kCol;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, List<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hide) { hideProvince = hide; }

    public void setHideCounty(boolean hide) { hideCounty = hide; }

    public void setSelectedItem(String province, String city, String county) {
        selected = new String[]{province, city, county};
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) { this.listener = listener; }

    private static int find(List<? extends Area> areas, String name) {
        for (int i = 0; name != null && i < areas.size(); i++) {
            String n = areas.get(i).getAreaName();
            if (n != null && (n.startsWith(name) || name.startsWith(n))) return i;
        }
        return 0;
    }

    private City city() {
        List<City> cities = provinces.get(pCol.getValue()).getCities();
        return cities.isEmpty() ? null : cities.get(Math.min(cCol.getValue(), cities.size() - 1));
    }

    private void fillCounties(String name) {
        City c = city();
        List<County> counties = c == null ? Collections.<County>emptyList() : c.getCounties();
        fill(kCol, counties, find(counties, name));
    }

    @Override
    protected void makeColumns(LinearLayout row) {
        pCol = addColumn(row);
        cCol = addColumn(row);
        kCol = addColumn(row);
        if (hideProvince) pCol.setVisibility(View.GONE);
        if (hideCounty) kCol.setVisibility(View.GONE);
        if (provinces.isEmpty()) return;
        fill(pCol, provinces, find(provinces, selected[0]));
        List<City> cities = provinces.get(pCol.getValue()).getCities();
        fill(cCol, cities, find(cities, selected[1]));
        fillCounties(selected[2]);
        pCol.setOnValueChangedListener((p, o, n) -> {
            fill(cCol, provinces.get(n).getCities(), 0);
            fillCounties(null);
        });
        cCol.setOnValueChangedListener((p, o, n) -> fillCounties(null));
    }

    @Override
    protected void onSubmit() {
        if (listener == null || provinces.isEmpty()) return;
        City c = city();
        County k = null;
        if (!hideCounty && c != null && !c.getCounties().isEmpty())
            k = c.getCounties().get(Math.min(kCol.getValue(), c.getCounties().size() - 1));
        listener.onAddressPicked(provinces.get(pCol.getValue()), c, k);
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
