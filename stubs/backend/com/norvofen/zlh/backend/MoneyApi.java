// Stand-in for the app's backend server: wallet and money.
package com.norvofen.zlh.backend;

final class MoneyApi {
    private MoneyApi() {
    }

    static void register(Backend b) {
    }
}
