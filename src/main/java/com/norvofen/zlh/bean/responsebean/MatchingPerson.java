/*
 * Keeps one shared list of posts and their resumes in a lazily created instance. getResumes,
 * setStatus and refalshPosts look posts up by post_id, so setPostsBean must store a non-null list
 * first.
 */
package com.norvofen.zlh.bean.responsebean;

import android.util.Log;

import java.util.ArrayList;

public class MatchingPerson {

    private static MatchingPerson matchingPerson;

    private ArrayList<PostSelect.DbPostsBean> PostsBean;


    public static MatchingPerson instance() {
        if (matchingPerson == null) {
            matchingPerson = new MatchingPerson();
        }
        return matchingPerson;
    }

    public ArrayList<PostSelect.DbPostsBean> getPostsBean() {
        return PostsBean;
    }

    public void setPostsBean( ArrayList<PostSelect.DbPostsBean> postsBean ) {
        PostsBean = postsBean;
    }

    /**
     * Clearing the list in place empties it for every other holder of the same reference, not just
     * this object.
     */
    public void clear() {
        if (PostsBean != null) {
            PostsBean.clear();
            PostsBean = null;
        }
        matchingPerson = null;
    }

    /**
     * Returns the matched post's own resume list, so edits reach the shared data; with no match it
     * returns a new empty list.
     */
    public ArrayList<PostSelect.DbPostsBean.ResumesBean> getResumes( int post_id ) {
        ArrayList<PostSelect.DbPostsBean.ResumesBean> resumes;
        for (PostSelect.DbPostsBean item : PostsBean) {
            if (item.getPost_id() == post_id) {
                resumes = (ArrayList<PostSelect.DbPostsBean.ResumesBean>) item.getResumes();
                return resumes;
            }
        }
        resumes = new ArrayList<>();
        return resumes;
    }

    /**
     * Walks every post and resume without stopping, so each matching resume under each matching
     * post gets the flag, and each change is logged.
     */
    public void setStatus( int post_id, int resume_id, boolean status ) {
        for (PostSelect.DbPostsBean item : PostsBean) {
            if (item.getPost_id() == post_id) {
                int index = PostsBean.indexOf(item);
                for (PostSelect.DbPostsBean.ResumesBean childrenItem : item.getResumes()) {
                    if (childrenItem.getResume_id() == resume_id) {
                        int childrenIndex = item.getResumes().indexOf(childrenItem);
                        PostsBean.get(index).getResumes().get(childrenIndex).setIs_invite(status);
                        Log.e("TAG", "setStatus: " + status );
                    }
                }
            }
        }
    }

    /**
     * The loop does not break, so index ends on the last post with this post_id; with no match it
     * stays -1 and the list is left unchanged. Replacing at the same index keeps the order.
     */
    public void refalshPosts(int post_id,PostSelect.DbPostsBean db_posts){
        int index=-1;
        for (PostSelect.DbPostsBean item : PostsBean) {
            if (item.getPost_id() == post_id) {
                index = PostsBean.indexOf(item);
            }
        }
        if (index>=0&&index<PostsBean.size()){
            PostsBean.remove(index);
            PostsBean.add(index,db_posts);
        }
    }
}
