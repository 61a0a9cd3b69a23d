/*
 * Lazily created shared holder for one int post_id, which stays 0 until set and keeps its value
 * while the class stays loaded.
 */
package com.norvofen.zlh.bean.parse;

public class currentPostId {

    public static currentPostId getIntance(){
        if(id==null){
            id=new currentPostId();
        }
        return id;
    }

    private static currentPostId id;

    int post_id;

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }
}
