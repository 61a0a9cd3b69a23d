/*
 * Carries the description of one uploaded file as four text values: name, owning enterprise name,
 * a view URL and size. Nothing is validated or parsed.
 */
package com.norvofen.zlh.bean.responsebean;

public class hruploadFile {


    private String name;
    private String enterprise_name;
    private String file_view_url;
    /**
     * Size is held as text, so no unit or numeric range is imposed here, and callers must parse it
     * before doing arithmetic.
     */
    private String file_size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getFile_view_url() {
        return file_view_url;
    }

    public void setFile_view_url(String file_view_url) {
        this.file_view_url = file_view_url;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }
}
