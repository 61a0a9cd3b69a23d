/*
 * Wraps a list of strings one level deep, so the strings are reached by
 * getSearch_historys().getData(), and either step may return null.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class searchHot {
    private SearchHistorysBean search_historys;

    public SearchHistorysBean getSearch_historys() {
        return search_historys;
    }

    public static class SearchHistorysBean {
        private List<String> data;

        public List<String> getData() {
            return data;
        }
    }
}
