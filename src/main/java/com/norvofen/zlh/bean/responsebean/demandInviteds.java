/*
 * Carries one list of nearbydetail entries, resume_data, read and replaced whole through its
 * accessor pair.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class demandInviteds {
    private List<nearbydetail> resume_data;

    public List<nearbydetail> getResume_data() {
        return resume_data;
    }

    public void setResume_data(List<nearbydetail> resume_data) {
        this.resume_data = resume_data;
    }

}
