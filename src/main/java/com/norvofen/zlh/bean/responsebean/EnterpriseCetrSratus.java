/*
 * Pairs two flags, person and enterprise, which the only constructor sets together; there is no
 * no-argument constructor, so each instance starts with both given values.
 */
package com.norvofen.zlh.bean.responsebean;

public class EnterpriseCetrSratus {
    private boolean person;

    public boolean isPerson() {
        return person;
    }

    public void setPerson(boolean person) {
        this.person = person;
    }

    public boolean isEnterprise() {
        return enterprise;
    }

    public void setEnterprise(boolean enterprise) {
        this.enterprise = enterprise;
    }

    private boolean enterprise;

    public EnterpriseCetrSratus(boolean person, boolean enterprise) {
        this.person = person;
        this.enterprise = enterprise;
    }
}
