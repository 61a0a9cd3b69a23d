/*
 * Read-only header for one person plus an ordered list of steps, each with a title and a time
 * string; the step class adds a line flag with a setter, the only value here that callers can
 * change after parsing.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class PositionProcessNet {
    private String uid;
    private String avatar;
    private String name;
    private String expect_title;
    private String onlycode;
    private List<ProcessDataBean> process_data;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getExpect_title() {
        return expect_title;
    }

    public String getOnlycode() {
        return onlycode;
    }

    public List<ProcessDataBean> getProcess_data() {
        return process_data;
    }

    public static class ProcessDataBean {
        private String title;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public boolean isLine() {
            return line;
        }

        /**
         * Declared after its accessor but behaves the same; false unless the response has a line
         * key or a caller sets it.
         */
        private boolean line;

        public void setLine(boolean line) {
            this.line = line;
        }
    }
}
