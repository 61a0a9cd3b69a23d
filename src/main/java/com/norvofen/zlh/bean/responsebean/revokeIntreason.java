/*
 * Holds a list of reason entries, each holding a single string content; the list is null unless
 * filled from outside.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class revokeIntreason {
    private List<ReasonsBean> reasons;

    public List<ReasonsBean> getReasons() {
        return reasons;
    }

    public static class ReasonsBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
