/*
 * Wraps a public list of PostListBean entries, which CounselorServiceListViewBinder passes
 * directly to its nested adapter.
 */
package com.norvofen.zlh.view.binder.publish;

import com.norvofen.zlh.bean.responsebean.adviserData;

import java.util.List;

public class CounselorServiceList {

    public List<adviserData.PostListBean> post_list;

    public CounselorServiceList(List<adviserData.PostListBean> post_list) {
        this.post_list = post_list;
    }
}
