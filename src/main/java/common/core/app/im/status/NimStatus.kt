package common.core.app.im.status

/** Where the app's NIM login stands. */
enum class NimStatus {
    NONE,
    LOGGED_IN,
    FAILED,
    LOGGED_OUT;

    companion object {
        /** The member logged out of NIM on purpose: nothing logs in again by itself. */
        fun loggedOut(): NimStatus = LOGGED_OUT
    }
}
