package membersync

import app.network.ApiClient
import app.api3.MemberApi
import session.UserSession

/**
 * Keeps the saved member of the logged-in account in step with the server: each sync fetches the
 * account's member info and saves it in the session's member store (a failure keeps the saved one).
 */
object MemberInfoSync {

    /** The first sync, when the home screen starts. */
    fun init() {
        refresh()
    }

    /** Syncs again (the home screen does this on each resume). */
    fun refresh() {
        val memberId = UserSession.getMemberId() ?: return
        ApiClient.getDefaultService(MemberApi::class.java).getMemberInfo(memberId).enqueue {
            onResponse { success, response ->
                if (success) {
                    UserSession.getMemberStore().saveMember2(response.data)
                }
            }
        }
    }
}
