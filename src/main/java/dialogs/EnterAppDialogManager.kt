package dialogs

import app.log4.Logger2
import app.router.Router2
import session.UserSession

/**
 * The dialogs the home page offers when the app is entered (and again on the events that ask for
 * them): the sign-in tip, the first-withdraw guide and the on-mic red-packet check. Each goes
 * through the echo module's route ("/new/user/sign/tip", "/new/user/withdraw/dialog",
 * "/new/user/sign_7days/tip"), which shows the dialog in the navigator's dialog queue; an
 * interceptor set by the home page can hold them back.
 */
object EnterAppDialogManager {

    private const val TAG = "EnterAppDialogManager"

    private var interceptor: (() -> Boolean)? = null

    /** [block] returns true to hold the enter-app dialogs back. */
    fun setInterceptor(block: () -> Boolean) {
        interceptor = block
    }

    private fun blocked(): Boolean {
        if (!UserSession.isLoggedIn()) return true
        // Teen-mode members get none of the reward dialogs.
        if (UserSession.getCurrentMember().is_young == true) return true
        return interceptor?.invoke() == true
    }

    /** The new-user sign-in tip. */
    fun showSignTipDialog() {
        if (blocked()) return
        Logger2.info(TAG, "showSignTipDialog")
        Router2.build("/new/user/sign/tip").navigate()
    }

    /** The first-withdraw guide; [from] names the caller for the log. */
    fun showWithdrawDialog(from: String) {
        if (blocked()) return
        Logger2.info(TAG, "showWithdrawDialog from $from")
        Router2.build("/new/user/withdraw/dialog").navigate()
    }

    /**
     * Asks for the on-mic red-packet (sign-on-mic) activity and shows its day list when there is
     * one; [type] names the check (1 = the home page's on-mic check).
     */
    fun checkRedPacket(type: Int) {
        if (blocked()) return
        Logger2.info(TAG, "checkRedPacket type $type")
        Router2.build("/new/user/sign_7days/tip").navigate()
    }

    /** The amounts shown in these dialogs changed (a CP gift was accepted, a reward came in). */
    fun refreshAmount() {
        checkRedPacket(1)
    }

    fun release() {
        interceptor = null
    }
}
