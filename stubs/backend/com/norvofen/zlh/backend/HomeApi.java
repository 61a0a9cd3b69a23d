// Stand-in for the app's backend server: the three homes and search.
package com.norvofen.zlh.backend;

final class HomeApi {
    private HomeApi() {
    }

    static void register(Backend b) {
    }
}
