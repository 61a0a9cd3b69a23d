// Stand-in for the app's backend server: HR reputation, talent reviews and the contacts test.
package com.norvofen.zlh.backend;

final class ReputationApi {
    private ReputationApi() {
    }

    static void register(Backend b) {
    }
}
