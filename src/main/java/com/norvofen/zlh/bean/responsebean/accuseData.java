/*
 * Read-only list of numbered text entries, each an int index with content; the list is null when
 * missing, and indexes are not checked for order.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class accuseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int index;
        private String content;

        public int getIndex() {
            return index;
        }

        public String getContent() {
            return content;
        }
    }
}
