/*
 * Holds an enterprise profile reply: a status string, an int code and one nested EnterpriseBean
 * with the enterprise's identity, contact, registration and account fields. Every accessor in both
 * classes only reads or stores its field, so parsing, validation and null handling fall to
 * callers.
 */
package com.norvofen.zlh.bean.responsebean;

public class enterpriseDetail {

    private String status;
    private int code;
    /**
     * Null until set; callers reading fields through getEnterprise() must check for null first or
     * get a NullPointerException.
     */
    private EnterpriseBean enterprise;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * code reads 0 when unset, the same as a literal 0.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public EnterpriseBean getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(EnterpriseBean enterprise) {
        this.enterprise = enterprise;
    }

    /**
     * Flat record of company data; is_auth and vip are the only int fields, and all the others are
     * strings, including amounts and counts.
     */
    public static class EnterpriseBean {
        /**
         * Contact data comes in pairs that are kept apart: email and enterprise_email, apply_tel
         * and enterprise_tel, apply_address and enterprise_address; setting one never updates the
         * other.
         */
        private String email;
        private String trade;
        /**
         * employees is also a string, so a caller wanting a head count must parse it.
         */
        private String employees;
        private String enterprise_uid;
        private String enterprise_email;
        private String enterprise_name;
        private String enterprise_address;
        private String apply_address;
        private String enterprise_logo;
        /**
         * The apply_ fields form their own group of strings, each set on its own with no
         * cross-check.
         */
        private String apply_name;
        private String apply_position;
        private String apply_mobile;
        private String apply_tel;
        private String enterprise_brife;
        /**
         * reg_time is stored as raw text, with no date parsing here.
         */
        private String reg_time;
        /**
         * reg_capital, staff_quality_ratio and total_assets are strings, so sums or comparisons
         * need parsing first; as text, "1000" sorts before "500".
         */
        private String reg_capital;
        private String legal_repr;
        private String staff_quality_ratio;
        /**
         * city is one of several location strings here, and nothing links it to
         * enterprise_address.
         */
        private String city;
        private String enterprise_tel;
        private String job;
        /**
         * is_auth and vip are ints with no named constants; unset they read 0, and their setters
         * accept any value.
         */
        private int is_auth;
        private String enterprise_contact;
        private String license;
        private String total_assets;
        private int vip;

        public String getTotal_assets() {
            return total_assets;
        }

        public void setTotal_assets(String total_assets) {
            this.total_assets = total_assets;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(int is_auth) {
            this.is_auth = is_auth;
        }

        public String getEnterprise_uid() {
            return enterprise_uid;
        }

        public void setEnterprise_uid(String enterprise_uid) {
            this.enterprise_uid = enterprise_uid;
        }

        public String getEnterprise_email() {
            return enterprise_email;
        }

        public void setEnterprise_email(String enterprise_email) {
            this.enterprise_email = enterprise_email;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public String getEnterprise_logo() {
            return enterprise_logo;
        }

        public void setEnterprise_logo(String enterprise_logo) {
            this.enterprise_logo = enterprise_logo;
        }

        /**
         * Returns the stored int; no mapping to names happens in this class.
         */
        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getTrade() {
            return trade;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        public String getApply_name() {
            return apply_name;
        }

        public void setApply_name(String apply_name) {
            this.apply_name = apply_name;
        }

        public String getApply_position() {
            return apply_position;
        }

        public void setApply_position(String apply_position) {
            this.apply_position = apply_position;
        }

        public String getApply_mobile() {
            return apply_mobile;
        }

        public void setApply_mobile(String apply_mobile) {
            this.apply_mobile = apply_mobile;
        }

        public String getApply_tel() {
            return apply_tel;
        }

        public void setApply_tel(String apply_tel) {
            this.apply_tel = apply_tel;
        }

        public String getEnterprise_brife() {
            return enterprise_brife;
        }

        public void setEnterprise_brife(String enterprise_brife) {
            this.enterprise_brife = enterprise_brife;
        }

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public String getReg_capital() {
            return reg_capital;
        }

        public void setReg_capital(String reg_capital) {
            this.reg_capital = reg_capital;
        }

        public String getLegal_repr() {
            return legal_repr;
        }

        public void setLegal_repr(String legal_repr) {
            this.legal_repr = legal_repr;
        }

        /**
         * license is kept as a plain string reference with no format check.
         */
        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getEmployees() {
            return employees;
        }

        public void setEmployees(String employees) {
            this.employees = employees;
        }

        /**
         * enterprise_contact is a further contact string, separate from apply_name and
         * enterprise_tel.
         */
        public String getEnterprise_contact() {
            return enterprise_contact;
        }

        public void setEnterprise_contact(String enterprise_contact) {
            this.enterprise_contact = enterprise_contact;
        }

        public String getEnterprise_tel() {
            return enterprise_tel;
        }

        public void setEnterprise_tel(String enterprise_tel) {
            this.enterprise_tel = enterprise_tel;
        }

        public String getStaff_quality_ratio() {
            return staff_quality_ratio;
        }

        public void setStaff_quality_ratio(String staff_quality_ratio) {
            this.staff_quality_ratio = staff_quality_ratio;
        }

        /**
         * The enterprise's own address, separate from apply_address; each setter changes only its
         * own field.
         */
        public String getEnterprise_address() {
            return enterprise_address;
        }

        public void setEnterprise_address(String enterprise_address) {
            this.enterprise_address = enterprise_address;
        }

        /**
         * Like every other accessor pair, this one stores the reference it is given, null
         * included.
         */
        public String getApply_address() {
            return apply_address;
        }

        public void setApply_address(String apply_address) {
            this.apply_address = apply_address;
        }
    }
}
