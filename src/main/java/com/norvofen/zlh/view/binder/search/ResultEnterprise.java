/*
 * Carries one name string that ResultEnterpriseViewBinder shows; the class has no setter and no
 * constructor argument for it.
 */
package com.norvofen.zlh.view.binder.search;

/**
 * An enterprise name suggested while typing a search; read from the preload reply.
 */
public class ResultEnterprise {
    private String enterprise_name;

    public String getEnterprise_name() {
        return enterprise_name;
    }
}
