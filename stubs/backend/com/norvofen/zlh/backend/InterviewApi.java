// Stand-in for the app's backend server: interview invitations.
package com.norvofen.zlh.backend;

final class InterviewApi {
    private InterviewApi() {
    }

    static void register(Backend b) {
    }
}
