// Stand-in for the app's backend server: the résumé.
package com.norvofen.zlh.backend;

final class ResumeApi {
    private ResumeApi() {
    }

    static void register(Backend b) {
    }
}
