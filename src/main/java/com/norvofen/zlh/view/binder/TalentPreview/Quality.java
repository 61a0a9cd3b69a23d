/*
 * Wraps a list of professionalism entries as one list item type; the constructor keeps the passed
 * reference without any checks.
 */
package com.norvofen.zlh.view.binder.TalentPreview;

import com.norvofen.zlh.bean.responsebean.evalall;

import java.util.List;

public class Quality {
    public List<evalall.ProfessionalismDataBean> data;

    public Quality(List<evalall.ProfessionalismDataBean> professionalism_data) {
        this.data = professionalism_data;
    }
}
