/*
 * Wraps a list of motivation and demand entries as one list item; the constructor stores the
 * reference without checks.
 */
package com.norvofen.zlh.view.binder.TalentPreview;

import com.norvofen.zlh.bean.responsebean.evalall;

import java.util.List;

public class Requipment {
    public List<evalall.MotivationDemandBean> data;

    public Requipment(List<evalall.MotivationDemandBean> motivation_demand) {
        this.data = motivation_demand;
    }
}
