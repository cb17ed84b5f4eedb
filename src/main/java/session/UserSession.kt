package session

import app.storage4.KvStoreManager
import app.text.isNullish
import com.cydanix.core.common.data.member.Member
import member.store.MemberStore

/**
 * The logged-in account: its user id and token, kept in the key-value store so that they survive
 * a restart, and the member store that holds the rest of the member's profile.
 */
object UserSession {

    private const val KEY_USER_ID = "session_user_id"

    private const val KEY_TOKEN = "session_user_token"

    @JvmStatic
    @get:JvmName("instanceProperty")
    val instance: UserSession
        get() = this

    @JvmStatic
    fun getInstance(): UserSession = this

    @JvmStatic
    @get:JvmName("memberStoreProperty")
    val memberStore: MemberStore by lazy { MemberStore() }

    @JvmStatic
    fun getMemberStore(): MemberStore = memberStore

    @JvmStatic
    fun setUid(uid: String?) {
        KvStoreManager.getStore().putString(KEY_USER_ID, uid ?: "")
    }

    @JvmStatic
    fun saveMemberId(uid: String?) = setUid(uid)

    @JvmStatic
    fun setToken(token: String?) {
        KvStoreManager.getStore().putString(KEY_TOKEN, token ?: "")
    }

    @JvmStatic
    fun saveToken(token: String?) = setToken(token)

    @JvmStatic
    fun getToken(): String? = KvStoreManager.getStore().getString(KEY_TOKEN)?.takeUnless { it.isNullish() }

    /**
     * The stored user id, or the id of the saved member when none was stored; null when logged out.
     */
    @JvmStatic
    fun getUserId(): String? =
        KvStoreManager.getStore().getString(KEY_USER_ID)?.takeUnless { it.isNullish() }
            ?: memberStore.getMember().id?.takeUnless { it.isNullish() }

    @JvmStatic
    fun getMemberId(): String? = getUserId()

    @JvmStatic
    fun currentUserId(): String? = getUserId()

    @JvmStatic
    fun currentMemberId(): String? = getUserId()

    @JvmStatic
    fun getCurrentUserId(): String? = getUserId()

    /** Values kept for the room the user is in; emptied when the KTV room info is loaded anew. */
    @JvmStatic
    val roomCache: HashMap<String, Any?> = HashMap()

    @JvmStatic
    fun getCurrentMemberId(): String? = getUserId()

    @JvmStatic
    fun getSelfId(): String? = getUserId()

    @JvmStatic
    fun getCurrentId(): String? = getUserId()

    @JvmStatic
    fun getSelfUid(): String? = getUserId()

    /** The id the member queries are made with (member_id): the logged-in user's id. */
    @JvmStatic
    fun getAuthId(): String? = getUserId()

    /**
     * Logged in once both a user id and a token are stored.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = !getUserId().isNullish() && !getToken().isNullish()

    @JvmStatic
    fun isLogin(): Boolean = isLoggedIn()

    /** A logged-in session talks to the server through the full (authorised) client. */
    @JvmStatic
    fun isFullClient(): Boolean = isLoggedIn()

    @JvmStatic
    fun isInitialized(): Boolean = isLoggedIn()

    @JvmStatic
    fun comeFrom(): Boolean = isLoggedIn()

    /** The saved member of the account (an empty Member when none is saved). */
    @get:JvmName("memberProperty")
    val member: Member
        get() = memberStore.getMember()

    fun getMember(): Member = member

    @get:JvmName("currentMemberProperty")
    val currentMember: Member
        get() = member

    fun getCurrentMember(): Member = member

    /** The session itself (callers write `UserSession.getSession().user`). */
    fun getSession(): UserSession = this

    /** The session itself (callers write `UserSession.getStore().member`). */
    fun getStore(): UserSession = this

    /** The account's member; the same as [member]. */
    @get:JvmName("userProperty")
    val user: Member
        get() = member

    fun getUser(): Member = member

    /** The name the account's local data (such as the message database file) is kept under: the user id. */
    fun getUserName(): String? = getUserId()

    /** The session itself (callers write `UserSession.accountManager().currentMember`). */
    fun accountManager(): UserSession = this

    /** The session itself (callers write `UserSession.getUserInfo().getMember()` / `UserSession.userInfo.member`). */
    @get:JvmName("userInfoProperty")
    val userInfo: UserSession
        get() = this

    fun getUserInfo(): UserSession = this

    /** Whether a pop-up may be shown to the account: only once it is logged in. */
    fun canShowDialog(): Boolean = isLoggedIn()

    /** Records that personalised recommendation is off (the recommend feed's tip sets it back to 1). */
    fun updateRecommendState() {
        KvStoreManager.getNotClearStore().putInt("tourist_app_recommendation_switch", 0)
    }
}
