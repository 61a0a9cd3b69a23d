/*
 * Wraps a list of professional skills entries as a single list item; the constructor keeps the
 * reference unchecked.
 */
package com.norvofen.zlh.view.binder.TalentPreview;

import com.norvofen.zlh.bean.responsebean.evalall;

import java.util.List;

public class Skills {
    public List<evalall.ProfessionalSkillsDataBean> data;

    public Skills(List<evalall.ProfessionalSkillsDataBean> professional_skills_data) {
        this.data = professional_skills_data;
    }
}
