// Stand-in for the app's backend server: companies, certification, profiles and user centres.
package com.norvofen.zlh.backend;

final class CompanyApi {
    private CompanyApi() {
    }

    static void register(Backend b) {
    }
}
