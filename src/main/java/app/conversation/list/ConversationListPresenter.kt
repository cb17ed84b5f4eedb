/*
 * Keeps an in-memory, sorted list of conversations plus a set of their ids, and hands that list to
 * a ConversationListView. A refresh via fetchConversations queues a load task and merges the
 * returned messages into the list. If fewer than pageSize entries remain, it tops the list up from
 * a local page query. It then adds a cp_house entry from a separate request before calling the
 * view. Member states are fetched with a 2-second throttle for up to 45 visible users plus up to
 * 20 locally hidden entries, and search results reuse them. Delete and block actions clear the
 * repository or cache manager first and only then drop the entry from memory. Every change to
 * conversationList has to be mirrored in conversationIds, because merges use the set to choose
 * between replacing and appending.
 */
package app.conversation.list

import android.os.Build
import android.os.Handler
import android.os.Looper
import app.api4.ChatApiService
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_common.bean.ExtConversationList
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.CpGiftPopupInfoResult
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.daltavia.core.common.api.ResponseBaseBean
import contract.ConversationDataSource
import contract.ConversationListCallback
import contract.ConversationLoadMode
import contract.ConversationLoadOptions
import app.msg.callback.ConversationListView
import app.liveroom.ids.MsgApiModule2 as LogHolder
import app.log4.Logger
import app.network.ApiClient
import app.storage4.KvStoreManager
import app.conversation.ChatMessageRepository
import app.conversation.ConversationRepository
import app.net.request.request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import scheduling.DelayedTaskRunner
import store.ConversationListTask
import app.core4.MessageCacheManager as ConversationManager
import store.ConversationTaskQueue
import app.text.isNullish
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 对话列表 Presenter，负责会话相关的网络请求与内存列表维护.
 */
class ConversationListPresenter(val mView: ConversationListView) : ConversationDataSource {

    /**
     * Used as the log tag, and prefixed to the source string sent with each load task in
     * fetchConversations.
     */
    private val TAG: String = ConversationListPresenter::class.java.simpleName

    // 对话数据Repository
    private val conversationRepo = ConversationRepository()

    // 删除会话所用的 Repository
    private val stateCache = ChatMessageRepository()

    /**
     * Mirrors the ids in conversationList; mergeConversations and receiveGiveUpChatEvent test it
     * to decide whether an entry already exists.
     */
    private var conversationIds: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()


    // 传给 view 的状态位
    private var isRefreshing = false
    /**
     * Only fetchConversations sets these two flags. isRefreshing is true when the loaded batch has
     * a FamilyEntranceType conversation with hall_type 1, and this flag when it has one with
     * hall_type 2. Every loadConversationList call passes both unchanged.
     */
    private var isFirstLoad = false

    // 内存中的会话列表
    private var conversationList: CopyOnWriteArrayList<ConversationBean> = CopyOnWriteArrayList()

    // 对话缓存大小上限
    var maxListSize = 200

    /**
     * Serves as the page size for the repository query and also as the threshold: a refresh that
     * leaves fewer than 100 entries triggers receiveGiveUpChatEvent to load more.
     */
    private val pageSize = 100

    // 成员状态 Map，key 为 user_id
    private val memberStates = HashMap<String, MemberStateExtModel>()

    // 上次请求成员状态的时间
    private var lastFetchTime = 0L

    // 普通会话中的用户 ID（最多 45 个），用于查询成员状态
    private var visibleUserIds: MutableList<String?> = ArrayList()

    // 上次请求扩展会话列表的时间
    private var lastRequestTime = 0L

    /**
     * 请求会话成员的状态
     */
    fun fetchMemberStates(next: (HashMap<String, MemberStateExtModel>) -> Unit) {
        // Holds at most 45 visible ids plus at most 20 hidden-conversation entries, so 65 at most;
        // null ids are filtered out only when the request is built.
        val ids = mutableListOf<String?>().apply {
            addAll(visibleUserIds)
            addAll(getRecentUserIds())
        }

        // With no ids the current map is returned without a request.
        if (ids.isEmpty()) {
            next.invoke(memberStates)
            return
        }

        // Throttle: a call less than 2000 ms after the previous one returns the cached map, and
        // still moves the timestamp. Calls at 0 s, 1.5 s and 3 s therefore send only the first
        // request, since the third is measured from 1.5 s.
        if (System.currentTimeMillis() - lastFetchTime < 2 * 1000) {
            lastFetchTime = System.currentTimeMillis()
            next.invoke(memberStates)
            return
        }
        lastFetchTime = System.currentTimeMillis()

        val service = ApiClient.instance.getDefaultService(ChatApiService::class.java)
        service.getSimInfo("intimate_room", ids.filterNotNull(), "chat_detail").enqueue(
            object : Callback<ResponseBaseBean<List<MemberStateExtModel>>> {
                override fun onFailure(
                    call: Call<ResponseBaseBean<List<MemberStateExtModel>>>,
                    t: Throwable
                ) {
                    // A failed request empties the map, so search results show no stateInfo until
                    // a later request succeeds.
                    memberStates.clear()
                    next.invoke(memberStates)
                }

                override fun onResponse(
                    call: Call<ResponseBaseBean<List<MemberStateExtModel>>>,
                    response: Response<ResponseBaseBean<List<MemberStateExtModel>>>
                ) {
                    // The map is rebuilt from the response. Items without user_id are skipped, and
                    // a missing body or data leaves the map empty. The same HashMap instance is
                    // passed to next every time.
                    memberStates.clear()
                    response.body()?.data?.forEach { item ->
                        item.user_id?.let { memberStates[it] = item }
                    }
                    next.invoke(memberStates)
                }
            }
        )
    }

    // 收集普通会话中的用户 ID
    private fun collectVisibleUserIds() {
        // Takes the user ids of the first 45 conversations, in current list order, that are
        // normal, not hidden and whose id is not nullish.
        visibleUserIds.clear()
        var count = 0

        conversationList.forEach { item ->
            if (item.isNormal() && item.hide_flag == false) {
                if (!item.user?.id.isNullish() && count < 45) {
                    visibleUserIds.add(item.user?.id)
                    count++
                }
            }
        }
    }

    /**
     * Returns at most limit entries, in stored order; 30 stored entries with the default limit
     * give the first 20.
     */
    private fun getRecentUserIds(limit: Int = 20): List<String> {
        val ids = ConversationManager.getLocalHideConversations().toMutableList()
        return if (ids.size <= limit) ids else ids.subList(0, limit)
    }

    /**
     * 屏蔽指定的会话
     */
    fun blockConversation(
        conversationId: String?,
        memberId: String?,
        isBlack: Boolean?,
        position: Int
    ) {
        // Removal waits for the mark-read callback. The view is then told, on the main thread, to
        // unmatch the row at position.
        ConversationManager.markConversationRead(conversationId) {
            removeConversation(conversationId)
            mainHandler.post {
                mView.unMatchConversation(position)
            }
        }
    }

    /**
     * 合并会话列表
     */
    fun mergeConversations(origin: List<MsgBean>?, isPool: Boolean, needUi: Boolean = false) {
        // A message whose conversation has hide_flag false replaces the entry with the same id, or
        // is appended if the id is new. Any other message removes an existing entry with that id.
        origin?.forEach { msg ->
            if (msg.conversation?.hide_flag == false) {
                // conversationList is a CopyOnWriteArrayList, so forEach walks a snapshot and the
                // indexed write does not disturb the loop.
                if (conversationIds.contains(msg.conversation_id)) {
                    var idx = 0
                    conversationList.forEach { conversation ->
                        if (conversation.id == msg.conversation_id && msg.conversation != null && conversationList.size > idx) {
                            conversationList[idx] = msg.conversation
                        }
                        idx++
                    }

                } else {
                    if (msg.conversation != null) {
                        conversationList.add(msg.conversation)
                    }
                    // A null conversation_id is recorded in the id set as an empty string.
                    conversationIds.add(msg.conversation_id ?: "")
                }

            } else if (conversationIds.contains(msg.conversation_id)) {
                conversationIds.remove(msg.conversation_id)

                var idx = 0
                conversationList.forEach { conversation ->
                    if (conversation.id == msg.conversation_id && conversationList.size > idx) {
                        conversationList.removeAt(idx)
                    }
                    idx++
                }
            }
        }


        // Sorting comes before the cap so that the entries dropped are those that sort last under
        // ConversationBean's own ordering.
        sortConversationList()

        // Only pooled merges are capped. With maxListSize 200 and 230 entries, the 30 entries at
        // positions 200 to 229 leave both the list and the id set.
        if (isPool && conversationList.size > maxListSize) {
            var idx = 0
            val removeList = mutableListOf<ConversationBean>()
            conversationList.forEach { con ->
                if (idx >= maxListSize) {
                    removeList.add(con)
                    conversationIds.remove(con.id)
                }
                idx++
            }
            conversationList.removeAll(removeList)
        }

        LogHolder.logger.i(
            TAG,
            " refreshListToCache 处理过缓存的数据大小 ===== ${conversationList.size}"
        )
        // needUi defaults to false. fetchConversations relies on that and posts the view update
        // itself after fetchCpHouse.
        if (needUi) {
            mainHandler.post {
                mView.loadConversationList(conversationList, isRefreshing, isFirstLoad)
            }

        }
    }


    /**
     * 提交会话置顶相关操作，结果通过 nextAction 回调
     */
    fun checkConversationAction(
        bean: ConversationBean?,
        targetId: String?,
        action: Int,
        nextAction: (Boolean, Any?) -> Unit
    ) {
        // 请求后端服务
        val service = ApiClient.instance.getDefaultService(ChatApiService::class.java)
        // On success the action is applied as the local rank through setConversationRank, and only
        // after that completes does nextAction(true, data) run through DelayedTaskRunner. onError
        // and onFailure both report false with null data.
        service.setTop(action, targetId).request {
            onSuccess { call, data ->
                ConversationManager.setConversationRank(action, bean) {
                    DelayedTaskRunner.runDelayed {
                        nextAction.invoke(true, data)
                    }
                }
            }
            onError { call, e ->
                nextAction.invoke(false, null)
            }
            onFailure { call, result ->
                nextAction.invoke(false, null)
            }
        }
    }


    /**
     * Queries the repository with loadListSize and pageSize and appends only rows whose id is not
     * already in conversationIds.
     */
    fun receiveGiveUpChatEvent(loadListSize: Int, reason: String?) {
        LogHolder.logger.i(TAG, "receiveGiveUpChatEvent -> loadConversationListForDB ::")
        conversationRepo.queryPage(loadListSize, pageSize) { pools ->
            LogHolder.logger.i(
                TAG,
                "loadConversationListForDB list size = ${pools?.size}"
            )
            pools?.forEach { item ->
                if (!conversationIds.contains(item.id)) {
                    conversationList.add(item)
                    conversationIds.add(item.id)
                }
                LogHolder.logger.i(TAG, "数据大小  =============   " + conversationList.size)
                // The list is re-sorted once per returned row.
                sortConversationList()
            }


            // The visible ids are collected on the main thread after the merge, so the 45 picks
            // follow the new order. The view gets the list, with reason as its source, only after
            // the cp_house step.
            mainHandler.post {
                LogHolder.logger.i(TAG, "loadConversationListForDB :: 刷新 view")
                collectVisibleUserIds()
                fetchCpHouse {
                    mView.loadConversationList(conversationList, isRefreshing, isFirstLoad, reason)
                }
            }
        }
    }

    /**
     * 移除会话
     * @param id
     */
    fun removeConversation(id: String?) {
        // CopyOnWriteArrayList iterates a snapshot, so removing matching entries inside forEach is
        // allowed.
        conversationIds.remove(id)
        conversationList.forEach { con ->
            if (con?.id == id) {
                conversationList.remove(con)
            }
        }
    }

    // 获取额外的会话列表
    private fun fetchExtConversationList(onResult: (ExtConversationList?) -> Unit) {
        val service = ApiClient.instance.getDefaultService(ChatApiService::class.java)
        // A failed call and a response without body or data both yield null, so callers cannot
        // tell them apart.
        service.getPorch().enqueue(
            object : Callback<ResponseBaseBean<ExtConversationList>> {
                override fun onFailure(
                    call: Call<ResponseBaseBean<ExtConversationList>>,
                    t: Throwable
                ) {
                    onResult.invoke(null)
                }

                override fun onResponse(
                    call: Call<ResponseBaseBean<ExtConversationList>>,
                    response: Response<ResponseBaseBean<ExtConversationList>>
                ) {
                    onResult.invoke(response.body()?.data)
                }
            }
        )
    }


    // 更新未读数
    fun updateUnreadCount(conversationId: String?, unreadCount: Int) {
        // Only the first entry with this id is changed, in place; no view refresh is triggered
        // here.
        conversationList.firstOrNull { it.id == conversationId }?.apply {
            this.unreadCount = unreadCount
        }
    }

    // 删除指定的会话，并通知 view 刷新
    fun refreshMemberStates(idList: List<String>?) {
        // Deletion runs in ChatMessageRepository, then in the cache manager. Only after both
        // callbacks are the entries dropped from memory and the view asked to redraw.
        stateCache.deleteConversations(idList) {
            ConversationManager.deleteConversations(idList) {
                removeConversationsByIds(idList)
                mainHandler.post {
                    mView.notifyConversationList()
                }
            }
        }
    }


    /**
     * 获取会话数量
     */
    fun getConversationCount(): Int {
        return conversationList.size
    }

    private fun fetchCpHouse(onPopupResult: () -> Unit) {
        // Has its own 2-second throttle: inside the window the callback runs at once with the list
        // unchanged. Unlike fetchMemberStates, a skipped call does not move lastRequestTime.
        if (System.currentTimeMillis() - lastRequestTime < 2 * 1000) {
            onPopupResult.invoke()
            return
        }
        lastRequestTime = System.currentTimeMillis()
        fetchExtConversationList {
            val cpHouse = it?.cp_house

            // 移除旧 Cp 合盖会话
            val removeList = mutableListOf<ConversationBean>()
            // Any earlier cp_house entry is dropped first, so at most one exists afterwards. A
            // failed request leaves none.
            conversationList.forEach { con ->
                if (con.conversation_type == "LOCAL_CONVERSATION_TYPE_CP_HOUSE") {
                    removeList.add(con)
                }
            }
            if (removeList.isNotEmpty()) {
                conversationList.removeAll(removeList)
            }

            // 如果存在合盖会话，则添加并重新排序
            cpHouse?.let {
                // A null id becomes "" and a null rank becomes 0. The bean is never added to
                // conversationIds.
                val cpHouseBean = ConversationBean().apply {
                    id = it.id ?: ""
                    msg_preview = it.preview
                    rank = it.rank ?: 0
                    cp_house = it
                    conversation_type = "LOCAL_CONVERSATION_TYPE_CP_HOUSE"
                }
                conversationList.add(cpHouseBean)
                sortConversationList()
            }

            onPopupResult.invoke()
        }
    }

    // 判断是否存在 hall_type 为 2 的家族入口会话
    private fun hasHallTwoMember(msgList: List<MsgBean>?): Boolean {
        // return@forEach only ends the current lambda call, so the scan continues; once set, the
        // flag stays true.
        var isTwoOrMore = false
        msgList?.forEach {
            if (it.conversation?.conversation_type == "FamilyEntranceType") {
                if (it.conversation?.user?.hall_type == 2) {
                    isTwoOrMore = true
                    return@forEach
                }
            }
        }
        return isTwoOrMore
    }

    // 判断是否存在 hall_type 为 1 的家族入口会话
    private fun hasHallOneMember(msgList: List<MsgBean>?): Boolean {
        // Same scan as hasHallTwoMember, for hall_type 1.
        var hasOne = false
        msgList?.forEach {
            if (it.conversation?.conversation_type == "FamilyEntranceType") {
                if (it.conversation?.user?.hall_type == 1) {
                    hasOne = true
                    return@forEach
                }
            }
        }
        return hasOne
    }


    // 移除指定ID的会话
    fun removeConversationsByIds(ids: List<String>?) {
        // A null ids list removes nothing from either collection.
        val idSet = ids?.toSet()
        if (idSet != null) {
            conversationIds.removeAll(idSet)
        }
        // The iterator of a CopyOnWriteArrayList is a snapshot that does not support remove, which
        // is why removal goes through the list itself.
        val iterator = conversationList.iterator()
        while (iterator.hasNext()) {
            val conversation = iterator.next()
            if (idSet?.contains(conversation.id) == true) {
                conversationList.remove(conversation)
            }
        }
    }

    // 删除单个会话，并通知 view 取消匹配
    fun refreshConversationState(bean: ConversationBean?, interval: Int) {
        // The repository delete comes first, then mark-read, then removal from memory. interval
        // reaches unMatchConversation in the place where blockConversation passes position.
        stateCache.deleteConversations(listOf(bean?.id ?: "")) {
            ConversationManager.markConversationRead(bean?.id) {
                removeConversation(bean?.id)
                mainHandler.post {
                    mView.unMatchConversation(interval)
                }
            }
        }
    }

    private fun sortConversationList() {
        // On API 26 and above the list is sorted in place. Below that, the entries are sorted in a
        // separate list and written back with clear and addAll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            conversationList.sort()
        } else {
            val list = mutableListOf<ConversationBean>()
            list.addAll(conversationList)
            list.sort()

            conversationList.clear()
            conversationList.addAll(list)
        }
    }


    /**
     * View updates are posted through this handler to run on the main looper.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())


    /**
     * 刷新会话列表数据
     */
    fun fetchConversations(flowCallback: String? = "", requestSize: Int = 0) {
        // Loading always starts from cursor "0", with the source string "TAG:flowCallback" and
        // null options; mode is left to the interface default.
        LogHolder.logger.i(TAG, "receiveGiveUpChatEvent -> getConversationList ::")
        getConversationList("0", "$TAG:$flowCallback", object : ConversationListCallback {
            override fun onConversationsLoaded(list: List<MsgBean>?) {
                isRefreshing = hasHallOneMember(list)
                isFirstLoad = hasHallTwoMember(list)
                // Merged with isPool false, so maxListSize does not trim this result.
                mergeConversations(list, false)
                // If the merge leaves, say, 80 entries, the repository page query runs with
                // requestSize as its first argument. Otherwise the cp_house step runs and the view
                // is updated.
                if (conversationList.size < pageSize) {
                    receiveGiveUpChatEvent(requestSize, flowCallback)
                } else {
                    mainHandler.post {
                        fetchCpHouse {
                            mView.loadConversationList(conversationList, isRefreshing, isFirstLoad, flowCallback)
                        }
                    }
                }
            }
        }, null)
    }

    // 交给任务队列异步加载会话列表
    override fun getConversationList(
        cursor: String?,
        source: String?,
        callback: ConversationListCallback?,
        options: ConversationLoadOptions?,
        mode: ConversationLoadMode?
    ) {
        // Returns as soon as the task is queued; results come back through callback.
        val task = ConversationListTask(cursor, source, callback, options, mode, false)
        ConversationTaskQueue.enqueue(task)
    }



    /**
     * For a non-null result, each user's stateInfo is filled from memberStates on the main thread,
     * and the list reaches the view with the source "search". A null result does nothing.
     */
    private inner class SearchCallback : Function1<List<ConversationBean>?, Unit> {
        override fun invoke(originList: List<ConversationBean>?) {
            if (originList != null) {
                mainHandler.post() {
                    originList.forEach {
                        val memberInfo = it.user
                        memberInfo?.stateInfo = memberStates[it.user?.id]
                    }
                    mView.loadConversationList(
                        originList,
                        isRefreshing,
                        isFirstLoad,
                        "search"
                    )
                }


            }
        }
    }

    /**
     * If content matches the chat_remark_name of any cached member, the repository is searched by
     * those user ids as well as content; otherwise it is searched by content only. Empty or null
     * content matches no member. Locally hidden conversations are passed to both queries as the
     * filter.
     */
    fun searchConversations(content: String?) {
        val removeFilter = ConversationManager.getLocalHideConversations()
        val filterRemarkNameOnlineMembers = memberStates.filter { member ->
            !content.isNullOrEmpty() && member.value.chat_remark_name?.contains(content) == true
        }.map { it.value.user_id ?: "" }
        LogHolder.logger.i(
            TAG,
            "getSearchConversationList::filterRemarkNameOnlineMembers:$filterRemarkNameOnlineMembers"
        )
        val searchCallback = SearchCallback()
        if (filterRemarkNameOnlineMembers.isNotEmpty()) {
            conversationRepo.queryByMemberIds(
                content,
                filterRemarkNameOnlineMembers,
                removeFilter.toList(),
                searchCallback
            )
        } else {
            conversationRepo.queryByIds(
                content,
                removeFilter.toList(),
                searchCallback
            )
        }

    }

    /**
     * With in_strategy true and should_popup true, the checked flag is stored and onPopup gets the
     * result. With in_strategy true and should_popup false, nothing happens. With in_strategy
     * false or a null result, only the flag is stored. onPopup is never called with null here.
     */
    fun fetchCpGiftPopup(onPopup: (CpGiftPopupInfoResult?) -> Unit) {
        val service = ApiClient.instance.getDefaultService(ChatApiService::class.java)
        service.getNewUserCpGiftPopup().request {
            onSuccess { call, result ->
                if (result?.in_strategy == true) {
                    if (result.should_popup) {
                        KvStoreManager.getStore().put("cp_gift_popup_checked", true)
                        onPopup.invoke(result)
                    }
                } else {
                    KvStoreManager.getStore().put("cp_gift_popup_checked", true)
                }
            }
        }
    }


    /** Do-not-disturb on or off for each of these conversations (chats/v1/no_disturb). */
    fun conversationDismiss(ids: List<String>?, noDisturb: Boolean) {
        // Each id maps to the user_id of its entry in memory, falling back to the id itself when
        // it has no entry or no user_id. The result callbacks are empty.
        ids?.forEach { id ->
            val targetId = conversationList.firstOrNull { it.id == id }?.user_id ?: id
            stateCache.setNoDisturb(targetId, noDisturb) { }
        }
    }

    /** Pins the conversation with this id (rank 10), on the server and in the local store. */
    fun setConversationTop(id: String?) {
        val bean = conversationList.firstOrNull { it.id == id }
        // bean is null when the id is not in memory; the request then goes out with a null
        // targetId.
        checkConversationAction(bean, bean?.user_id, 10) { _, _ -> }
    }

    /** Unpins the conversation with this id (rank 0). */
    fun unsetConversationTop(id: String?) {
        val bean = conversationList.firstOrNull { it.id == id }
        checkConversationAction(bean, bean?.user_id, 0) { _, _ -> }
    }

    /** Puts [list] in the list order (pinned first, then the latest). */
    fun conversationSort(list: MutableList<ConversationBean>) {
        // Uses the same natural ordering as sortConversationList and replaces the contents of the
        // caller's list in place.
        val sorted = list.sorted()
        list.clear()
        list.addAll(sorted)
    }

    /** Marks the conversation read on the server (chats/v1/read) and clears its unread count here. */
    fun readConversation(id: String?) {
        // The local unread count is zeroed before the server call, whatever that call's outcome.
        updateUnreadCount(id, 0)
        stateCache.readMessage(id, 1) { }
    }

    /** The award badge of a row was tapped: the scenes where the member's entry gift can be used. */
    fun pushAward(scenes: List<String>?) {
        // Only logs the scenes.
        LogHolder.logger.i(TAG, "pushAward :: scenes = $scenes")
    }

}
