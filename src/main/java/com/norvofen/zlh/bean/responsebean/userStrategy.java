/*
 * Holds a list of entries, each with a title, an int id and a boolean line; id and line have
 * setters and can change after the object is built.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class userStrategy {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }

        public boolean isLine() {
            return line;
        }
        /**
         * Declared after the getters; id defaults to 0 and line to false.
         */
        private int id;
        private boolean line;

        /**
         * Unlike title, these two values can be reassigned by callers.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setLine(boolean line) {
            this.line = line;
        }
    }
}
