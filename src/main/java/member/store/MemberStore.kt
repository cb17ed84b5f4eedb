/*
 * Keeps the current member as JSON in the key-value store under current_member_info, with a
 * volatile in-memory Member parsed from it and a list of observers. Saves go through
 * saveMemberInternal under a ReentrantLock, which writes the JSON, copies token and member_id to
 * their own keys and refreshes the cache. The public save paths then post an observer notification
 * to the main thread. Reads use the cache first and fall back to parsing the stored JSON.
 * fetchMemberInfo asks MemberRepository for member JSON and persists it when the first callback
 * flag is true.
 */
package member.store

import app.logging3.LoggerProvider
import app.scheduling.postIO
import app.scheduling.postMain
import app.storage4.KvStoreManager
import app.text.isNullish
import app.util.JsonUtils
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.WxAuthInfoBean
import member.MemberQueryCallbacks
import member.MemberRepository
import org.json.JSONObject
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class MemberStore : MemberProvider {

    private val TAG = MemberStore::class.java.simpleName

    /**
     * Set by saves and by getMember's lazy load, and reset by clearMember; the volatile write lets
     * getMember read it without taking the lock.
     */
    @Volatile
    private var cachedMember: Member? = null

    private val cache: MemberQueryCallbacks = MemberRepository()

    /**
     * Guards storage writes and cache refreshes, and also updateMember's mutate and serialize
     * steps.
     */
    private val lock = ReentrantLock()

    private fun getMemberJson(callback: ((String?) -> Unit)?) {
        cache.getRealName { name ->
            callback?.invoke(name?.name)
        }
    }

    private fun getWxAuthInfo(callback: ((WxAuthInfoBean?) -> Unit)?) {
        cache.getWxAuthInfo { info ->
            callback?.invoke(info)
        }
    }

    fun saveMemberJson(json: String?) {
        // Observers are notified after the lock is released.
        lock.withLock { saveMemberInternal(json, false) }
        notifyMemberObservers()
    }

    /**
     * The copy-on-write list lets the main-thread notification iterate while other threads add
     * observers; this class only adds to it.
     */
    private val memberObservers = java.util.concurrent.CopyOnWriteArrayList<(Member?) -> Unit>()

    /** The current member (the saved one, or an empty Member). */
    fun currentMember(): Member = getMember()

    /**
     * Calls observer with the current member now and again on the main thread each time the
     * member is saved.
     */
    fun observeCurrentMember(observer: (Member?) -> Unit) {
        memberObservers.add(observer)
        observer(getMember())
    }

    private fun notifyMemberObservers() {
        // The member is read inside the posted block, so observers see the state at delivery time,
        // not at save time.
        if (memberObservers.isEmpty()) return
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            val member = getMember()
            memberObservers.forEach { it(member) }
        }
    }

    fun getSavedMemberJson(): String? {
        return KvStoreManager.getStore().getString("current_member_info")
    }

    /**
     * Observers are not notified here; the next getMember finds nothing stored and returns a fresh
     * empty Member.
     */
    fun clearMember() {
        KvStoreManager.getStore().remove("current_member_info")
        KvStoreManager.getStore().remove("pre_local_user_id")
        KvStoreManager.getStore().remove("pre_local_user_token")
        cachedMember = null
    }

    private fun saveMemberInternal(json: String?, asUpdate: Boolean) {

        val logger = LoggerProvider.getLogger()

        if(json == null || json.isNullish) {
            logger.e(TAG, "saveMemberInternal :: error, json string is empty")
            return
        }
        try {

            var newJsonObj = JSONObject(json)
            if(asUpdate) {
                val savedJson = getSavedMemberJson()
                // With asUpdate, new keys overwrite saved ones: saved {"name":"A","token":"t"}
                // merged with {"name":"B"} stores {"name":"B","token":"t"}.
                val oldJsonObj = if(savedJson != null && !savedJson.isNullish) JSONObject(savedJson) else JSONObject()
                oldJsonObj.mergeInto(newJsonObj)
                newJsonObj = oldJsonObj
            }
            logger.i(TAG, "saveMemberInternal :: save : updating member to")

            KvStoreManager.getStore().putString("current_member_info", newJsonObj.toString())

            // opt gives null for a missing key, so an absent token leaves pre_local_user_token as
            // it was.
            newJsonObj.opt("token")?.toString()?.let { token ->
                if(!token.isNullish) {
                    logger.infoWithUpload(TAG, "saveMemberInternal :: save : updating token", true)
                    KvStoreManager.getStore().putString("pre_local_user_token", token)
                }
            }
            newJsonObj.opt("member_id")?.toString()?.let { uid ->
                if(!uid.isNullish) {
                    logger.infoWithUpload(TAG, "saveMemberInternal :: save : updating uid(encrypt id) to $uid", true)
                    KvStoreManager.getStore().putString("pre_local_user_id", uid)
                }
            }

            // The cache is parsed from the json argument, not from the object written to storage
            // above.
            cachedMember = JsonUtils.instance.fromJson(json, Member::class.java)
        } catch (e: Exception) {
            logger.e(TAG, "saveMember :: error, exp = " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Loads lazily from storage on a cache miss and caches the parsed result.
     */
    fun getMember(): Member {
        var member = cachedMember
        if(member == null) {
            val json = getSavedMemberJson()
            if(json == null || json.isNullish) {
                LoggerProvider.getLogger().e(TAG, "getMemberAs :: no save member info found")
                // This empty Member is not cached, so each call without saved data returns a new
                // instance.
                member = Member()
            } else {
                member = JsonUtils.instance.fromJson(json, Member::class.java) ?: Member()
                cachedMember = member
            }
        }

        return member
    }

    fun updateMember(init: Member.() -> Unit) {
        // init mutates the instance getMember returns, which is the cached one when present, so
        // readers see the change before the IO save finishes.
        val member = lock.withLock { getMember().also { init(it) } }

        postIO {
            val json = lock.withLock { JsonUtils.instance.toJson(member) }
            saveMemberJson(json)
        }
    }

    /**
     * Callbacks hop back to the IO scheduler before saving, so storage work stays off the
     * repository's callback thread.
     */
    override fun fetchMemberInfo(callback: ((json: String?) -> Unit)?) {

        postIO {
            cache.getMember { isPr, member ->
                LoggerProvider.getLogger().i(TAG, "updateMember\$getMember :: member = ")
                postIO {
                    // Persists only when the flag is true and JSON is present; the callback
                    // receives the JSON either way, including null.
                    if(isPr && member != null) {
                        lock.withLock { saveMemberInternal(member, false) }
                        notifyMemberObservers()
                    }
                    postMain {
                        callback?.invoke(member)
                    }
                }
            }
        }
    }

    /**
     * Serializes a non-null Member and passes it to saveMemberJson, which locks, persists and
     * notifies; null is logged and ignored.
     */
    fun saveMember2(member: Member?) {
        val logger = LoggerProvider.getLogger()
        logger.i(TAG, "saveMember(T)")
        if (member == null) {
            logger.e(TAG, "saveMember(T) :: error, member is null")
            return
        }
        val memberJson = JsonUtils.instance.toJson( member)
        saveMemberJson(memberJson)
    }

}
