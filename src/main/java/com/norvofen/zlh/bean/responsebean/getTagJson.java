/*
 * Holds a list of tag strings inside a ret wrapper. getRet() can be null, so it must be checked
 * before getTags() is called.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class getTagJson {
    private RetBean ret;

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private List<String> tags;

        public List<String> getTags() {
            return tags;
        }
    }
}
