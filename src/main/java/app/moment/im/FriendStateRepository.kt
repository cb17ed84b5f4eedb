/*
 * Keeps an in-memory list of friend states and refreshes it from one of two endpoints, chosen by a
 * remote config switch. fetchFriendState needs a logged-in session and subscribes on the IO
 * scheduler. It replaces the cache with the response data through replaceAll, then looks up
 * memberId with findByMemberId and passes any match to the callback. The list is shared across
 * threads and guarded by the object's monitor.
 */
package app.moment.im

import api.MomentApi
import com.daltavia.feature.moment.common.bean.FriendState
import app.config6.ConfigManager
import app.network.ApiClient
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers as SchedulerSet
import session.UserSession

/**
 * 好友/表情状态仓库
 *
 * - 缓存好友状态列表
 * - 从不同 API 获取好友状态
 * - 支持按 memberId 查询单个好友状态
 */
object FriendStateRepository {

    /**
     * Holds only the most recent request; each fetchFriendState call overwrites it, so dispose
     * cancels just that one.
     */
    private var subscription: Disposable? = null
    /**
     * Read and written only inside the synchronized methods, because responses arrive on IO
     * threads while lookups may come from elsewhere.
     */
    private var friendStates: ArrayList<FriendState> = ArrayList()
    private val isSupportReliability: Boolean
        get() {
            // Read fresh on every access, so a config change applies to the next fetch; a missing
            // level anywhere in the chain yields false, which selects friendStates().
            val config = ConfigManager.getModuleConfigPref().get()
            return config?.tt_ab_switch?.ab_emoji_interact?.is_switch_on ?: false
        }

    /** 释放当前订阅 */
    fun dispose() {
        subscription?.dispose()
    }

    /** 根据 memberId 查找好友状态 */
    @Synchronized
    fun findByMemberId(memberId: String): FriendState? {
        // Linear scan that returns the first matching uid; with duplicate uids, later entries are
        // never returned.
        for (state in friendStates) {
            if (state.uid == memberId) {
                return state
            }
        }
        return null
    }

    /** 替换缓存（API 返回时调用） */
    @Synchronized
    fun replaceAll(items: List<FriendState>) {
        // Clear and add run under one lock, so a concurrent lookup never sees a half-replaced
        // list; an empty response leaves the cache empty.
        friendStates.clear()
        friendStates.addAll(items)
    }

    /**
     * 获取好友状态列表
     * @param memberId 好友成员 ID
     * @param onResponse 查询回调
     */
    fun fetchFriendState(memberId: String? = null, onResponse: ((friendState: FriendState) -> Unit)? = null) {
        // Without a login nothing is requested and the callback is never called.
        if (!(UserSession.isLogin())) {
            return
        }

        // 表情互动实验开关开启
        if (isSupportReliability) {
            // With no observeOn, the success lambda, and therefore onResponse, runs on an IO
            // scheduler thread.
            subscription = ApiClient.getDefaultService(MomentApi::class.java).emojiFriendStates()
                .subscribeOn(SchedulerSet.io())
                .subscribe(
                    { response ->
                        val onResult = response.body()?.data
                        // A null body or null data keeps the previous cache, and the lookup below
                        // still runs against it.
                        if (onResult != null) {
                            val data = onResult

                            replaceAll(data)
                        }
                        // A null or empty memberId only refreshes the cache; an id missing from
                        // the cache means onResponse is not called.
                        if (!memberId.isNullOrEmpty()) {
                            findByMemberId(memberId)?.let {
                                onResponse?.invoke(it)
                            }
                        }
                    },
                    { throwable ->
                        Unit
                    },
                )
        } else {
            // Same flow as the branch above, against the other endpoint.
            subscription = ApiClient.getDefaultService(MomentApi::class.java).friendStates()
                .subscribeOn(SchedulerSet.io())
                .subscribe(
                    { response ->
                        val onResult = response.body()?.data
                        if (onResult != null) {
                            val data = onResult

                            replaceAll(data)
                        }

                        if (!memberId.isNullOrEmpty()) {
                            findByMemberId(memberId)?.let {
                                onResponse?.invoke(it)
                            }
                        }
                    },
                    { throwable ->
                        Unit
                    },
                )
        }
    }
}
