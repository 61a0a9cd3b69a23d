// Stand-in for the app's backend server: enterprise hiring: posts, applications, collections.
package com.norvofen.zlh.backend;

final class HiringApi {
    private HiringApi() {
    }

    static void register(Backend b) {
    }
}
