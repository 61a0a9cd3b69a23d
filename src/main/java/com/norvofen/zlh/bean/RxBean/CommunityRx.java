/*
 * Bundles one community item's id, action URL, like and comment counts, like flag, image list and
 * two position values on top of BaseRxBean. Each member is a plain field with a getter and setter,
 * and nothing links or checks them.
 */
package com.norvofen.zlh.bean.RxBean;

import java.util.ArrayList;

public class CommunityRx extends BaseRxBean {
    String action_url;
    int id;
    int pageIndex;
    int like_nums;
    int is_like;
    int eval_nums;
    /**
     * The getter returns and the setter stores this same list object, so later changes to it are
     * seen on both sides; it is null until setImages runs.
     */
    ArrayList<String> images;
    /**
     * Nothing here ties this to images, so callers must keep it between 0 and images.size() - 1.
     */
    int imagesIndex;

    public int getImagesIndex() {
        return imagesIndex;
    }

    public void setImagesIndex(int imagesIndex) {
        this.imagesIndex = imagesIndex;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public int getEval_nums() {
        return eval_nums;
    }

    public void setEval_nums(int eval_nums) {
        this.eval_nums = eval_nums;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_nums() {
        return like_nums;
    }

    public void setLike_nums(int like_nums) {
        this.like_nums = like_nums;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getAction_url() {
        return action_url;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
