// Stand-in for the app's backend server: commissions, counselor orders and payment.
package com.norvofen.zlh.backend;

final class CommissionApi {
    private CommissionApi() {
    }

    static void register(Backend b) {
    }
}
