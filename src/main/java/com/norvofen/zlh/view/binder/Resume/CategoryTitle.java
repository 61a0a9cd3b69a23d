/*
 * Holds the header data in one of two shapes. One shape is the three strings, plus expect_position
 * when built from personalShowinfo's info bean. The other is a single resumedetail user bean. Each
 * constructor fills only its own fields and leaves the rest null, so a reader must know which
 * shape it holds.
 */
package com.norvofen.zlh.view.binder.Resume;

import com.norvofen.zlh.bean.responsebean.personalShowinfo;
import com.norvofen.zlh.bean.responsebean.resumedetail;

/**
 * Header row of a resume: name, avatar, update time and, when known, the expected position.
 * The resume look screen builds it from resumedetail's user info instead (info_data2).
 */
public class CategoryTitle {
    private String name;
    private String avatar;
    private String update_time;
    private String expect_position;
    private resumedetail.UserinfoBean info_data2;

    public CategoryTitle(String name, String avatar, String update_time) {
        this.name = name;
        this.avatar = avatar;
        this.update_time = update_time;
    }

    public CategoryTitle(personalShowinfo.InfoDataBean info_data) {
        this(info_data.getName(), info_data.getAvatar(), info_data.getUpdate_time());
        this.expect_position = info_data.getExpect_position();
    }

    /**
     * Only info_data2 is set here. For such an instance, getName, getAvatar, getUpdate_time and
     * getExpect_position all return null.
     */
    public CategoryTitle(resumedetail.UserinfoBean info_data2) {
        this.info_data2 = info_data2;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getExpect_position() {
        return expect_position;
    }

    public resumedetail.UserinfoBean getInfo_data2() {
        return info_data2;
    }
}
