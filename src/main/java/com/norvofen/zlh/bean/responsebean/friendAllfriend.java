/*
 * Wraps a list of users who have coordinates. Each entry implements ClusterItem, so it can be
 * handed wherever a ClusterItem is expected, and it exposes its position and an optional map icon.
 */
package com.norvofen.zlh.bean.responsebean;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.norvofen.zlh.map.ClusterItem;
import java.util.List;

public class friendAllfriend {
    private List<UserListBean> user_list;

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public static class UserListBean implements ClusterItem {
        private String uid;
        private String avatar;
        private double latitude;
        private double longitude;
        /**
         * Declared transient, so Java serialization leaves it out. The only way this class gives
         * it a value is setBitmapDescriptor, and it stays null until that is called.
         */
        private transient BitmapDescriptor bitmapDescriptor;

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public BitmapDescriptor getBitmapDescriptor() {
            return bitmapDescriptor;
        }

        public void setBitmapDescriptor(BitmapDescriptor bitmapDescriptor) {
            this.bitmapDescriptor = bitmapDescriptor;
        }

        @Override
        public LatLng getPosition() {
            // Builds a new LatLng from the stored coordinates on every call. With no data both
            // values are 0.0, which gives the point (0, 0).
            return new LatLng(latitude, longitude);
        }
    }
}
