// Stand-in for the app's backend server: messages, friends and community.
package com.norvofen.zlh.backend;

final class SocialApi {
    private SocialApi() {
    }

    static void register(Backend b) {
    }
}
