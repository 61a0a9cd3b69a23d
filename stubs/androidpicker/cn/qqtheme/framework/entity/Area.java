// Stand-in for AndroidPicker (cn.qqtheme.framework): a named area of the address picker.
package cn.qqtheme.framework.entity;

public abstract class Area {
    private String areaName;

    public String getAreaName() { return areaName; }

    public void setAreaName(String areaName) { this.areaName = areaName; }

    @Override
    public String toString() { return areaName; }
}
