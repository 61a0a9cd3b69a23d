/*
 * A mutable event bean carrying a post id, a uid, a file name, a file view url and a View, plus
 * the index from BaseRxBean. Each setter stores its argument as given without checks, and setView
 * keeps the very View object passed in, so a receiver works on that live view.
 */
package com.norvofen.zlh.bean.RxBean;

import android.view.View;

public class CommentManagementRx extends BaseRxBean {
    private int post_id;
    private String uid;
    private String file_name;
    private String file_view_url;
    private View view;

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_view_url() {
        return file_view_url;
    }

    public void setFile_view_url(String file_view_url) {
        this.file_view_url = file_view_url;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
