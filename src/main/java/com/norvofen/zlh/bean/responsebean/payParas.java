/*
 * Holds payment parameters: a plain order_ali string and an OrderStringBean with appid, nonce_str,
 * package, mch_id, prepay_id, timestamp and sign. All are read-only strings.
 */
package com.norvofen.zlh.bean.responsebean;

import com.google.gson.annotations.SerializedName;

public class payParas {
    private String order_ali;
    private OrderStringBean order_string;

    public String getOrder_ali() {
        return order_ali;
    }

    public OrderStringBean getOrder_string() {
        return order_string;
    }

    public static class OrderStringBean {
        private String appid;
        private String nonce_str;
        /**
         * package is a Java keyword and cannot be a field name, so Gson's SerializedName maps the
         * JSON key "package" onto packageX. Renaming packageX does not change the mapping, but
         * removing the annotation breaks it.
         */
        @SerializedName("package")
        private String packageX;
        private String mch_id;
        private String prepay_id;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
