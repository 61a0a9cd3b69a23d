// Stand-in for the Baidu map SDK: the device position shown as the location dot.
package com.baidu.mapapi.map;

public class MyLocationData {
    public final double latitude, longitude;
    public final float accuracy, direction;

    private MyLocationData(Builder b) {
        latitude = b.latitude;
        longitude = b.longitude;
        accuracy = b.accuracy;
        direction = b.direction;
    }

    /**
     * The Baidu SDK's builder also sets speed and satellite count. This stub keeps only position,
     * accuracy and direction.
     */
    public static class Builder {
        private double latitude, longitude;
        private float accuracy, direction;

        public Builder accuracy(float metres) {
            accuracy = metres;
            return this;
        }

        public Builder direction(float degrees) {
            direction = degrees;
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
