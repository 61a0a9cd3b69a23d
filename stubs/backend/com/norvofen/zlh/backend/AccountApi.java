// Stand-in for the app's backend server: account, settings, help, feedback and web pages.
package com.norvofen.zlh.backend;

final class AccountApi {
    private AccountApi() {
    }

    static void register(Backend b) {
    }
}
