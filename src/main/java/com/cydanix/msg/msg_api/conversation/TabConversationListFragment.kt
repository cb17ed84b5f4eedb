/*
 * Shows the signed-in user's conversation list as a fragment, with search, pull-to-refresh,
 * load-more, pinning, deletion and batch selection. A ConversationListPresenter does the fetching
 * and calls back into loadConversationList, which filters the result, attaches member online
 * states and hands it to ConversationListAdapter. Adapter callbacks, the long-press popup menu and
 * many EventBus subscriptions all route user or app events back to the presenter. Most of them end
 * in a fresh fetchConversations call. The shared mMode flag decides whether refresh and load-more
 * run and whether clearing the search box restores the full list. onResume resets search,
 * schedules a list reload and runs the notification-permission and popup checks.
 */
package com.cydanix.msg.msg_api.conversation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.ChatInviteBean
import app.event.EmptyEventB
import app.event.EmptyEventH
import app.event.RoomMemberEvent
import app.msg.event.ActionEvent
import app.msg.event.DeleteConversationEvent
import app.msg.event.MsgEvent
import app.msg.event.MsgListEvent
import app.msg.event.UnreadConversationEvent
import app.message.bean.ConIdRequest
import app.message.bean.ConversationRequest
import app.message.bean.SourceRequest
import app.util.InputMethodUtils
import app.log4.Logger2
import app.scheduling.MainDispatcher
import app.conversation.list.ConversationListPresenter
import app.track.EventTracker
import app.storage4.KvStoreManager
import app.core4.MessageCacheManager
import app.text.isNullish
import app.chat.MessagePreviewHelper
import app.coroutine2.Globals.DateUtils2
import app.coroutine2.Globals.ToastUtils
import app.notification.NotificationChannelType
import app.notification.NotificationUtils
import app.base2.EventBus
import app.router.Router2
import app.live.cpgift.NavManager
import app.ads.popup.AppAdManager
import app.liveroom.ids.MsgApiModule2
import time.TimeUtils
import session.UserSession
import callback.RouterCallback
import app.msg.callback.ConversationListView
import app.msg.callback.ConversationListLongClickListener
import app.request.RequestCodes
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_api.conversation.adapter.ConversationListAdapter
import com.cydanix.msg.msg_api.databinding.MsgFragmentConversationListBinding
import com.cydanix.msg.msg_api.dialog.MsgNotificationRemindBottomDialog
import com.cydanix.msg.msg_api.manager.ConversationPopupMenuManager
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.daltavia.core.uikit.component.createTextHintDialog as createDialog
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import org.greenrobot.eventbus.ThreadMode

class TabConversationListFragment : BaseFragment(true), UiKitRefreshLayout.RefreshListener, ConversationListView, ConversationListLongClickListener {
    private val TAG = TabConversationListFragment::class.java.simpleName
    private var binding: MsgFragmentConversationListBinding? = null
    /**
     * Fetch source tag, set to "init", "refresh" or "load_more" before getData, which passes it
     * through toString, so a null value would be sent as the text "null".
     */
    private var pullOrDown: String? = null
    /**
     * Id of the last incoming message accepted by MessagePreviewHelper.isSupportedMessage; updated
     * by receiveMsg.
     */
    var maxMsgId: String? = null
    var presenter: ConversationListPresenter? = null
    var recyclerAdapter: ConversationListAdapter? = null
    private var manager: ScrollDisabledLayoutManager? = null
    var fromPage: String = ""
        set(value) {
            field = value
        }
    private var isResume = false
    private var mHasRequestPostNotification = false
    private var mIsNewFemale = false
    private var mForbidNotifyWithResume = false
    /**
     * NORMAL while the list shows all conversations, SEARCH while it shows search results; refresh
     * and load-more are ignored in SEARCH.
     */
    private var mMode: ListMode = ListMode.NORMAL
    /**
     * Member states keyed by user id, replaced wholesale on each fetchMemberStates result and
     * looked up per conversation user.
     */
    private val mOnlineMembersSet: java.util.HashMap<String, MemberStateExtModel> = HashMap()
    private val mConversationPopupMenuManager: ConversationPopupMenuManager = ConversationPopupMenuManager()

    enum class ListMode {
        NORMAL,
        SEARCH
    }

    companion object {
        const val FROM_PAGE_LIVE = "public_live"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Router2.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives view re-creation, so inflation, EventBus registration and initView
        // happen only on the first call; later calls return the same root view. Registration is
        // undone only in onDestroy.
        if (binding == null) {
            binding = MsgFragmentConversationListBinding.inflate(inflater, container, false)
            EventBus.register(this)
            initView()
        }
        binding?.root?.tag = arguments?.getInt("fragment_type")
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    private fun initSearchLayout() {
        if (fromPage == FROM_PAGE_LIVE) {
            binding?.footerLayout?.visibility = View.GONE
            return
        }
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The backgroundImage works as a clear button and is shown only while the box holds
            // text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length == 0) {
                    binding?.backgroundImage?.visibility = View.GONE
                } else {
                    binding?.backgroundImage?.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {
                val searchText = s.toString().trim()
                // Emptying the box while search results are shown restores the full list; when the
                // mode is already NORMAL no extra fetch is made. Every non-blank edit starts a new
                // search.
                if (isNullish(searchText) && mMode == ListMode.SEARCH) {
                    presenter?.fetchConversations()
                }
                mMode = if (isNullish(searchText)) ListMode.NORMAL else ListMode.SEARCH
                if (!isNullish(searchText)) {
                    presenter?.searchConversations(searchText)
                }
            }
        })
        // Handles the keyboard search key: a non-blank query searches and hides the keyboard. The
        // key event is consumed even when the query is blank, so the keyboard stays open. Other
        // actions return false.
        binding?.searchInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchText = binding?.searchInput?.text?.trim().toString()
                if (!isNullish(searchText)) {
                    mMode = ListMode.SEARCH
                    presenter?.searchConversations(searchText)
                    InputMethodUtils.hideKeyboardAndClearFocus(
                        requireActivity(),
                        binding?.searchInput
                    )
                }
                return@setOnEditorActionListener true
            }
            false
        }
        binding?.backgroundImage?.setOnClickListener {
            binding?.searchInput?.setText("")
        }
    }

    /**
     * Must run after the presenter exists, since the adapter is built from it; if the presenter
     * were null the adapter would never be created and all later adapter calls would be skipped.
     */
    private fun initView() {
        presenter = ConversationListPresenter(this)
        initSearchLayout()
        presenter?.let {
            recyclerAdapter = ConversationListAdapter(activity, it)
        }
        recyclerAdapter?.longClickListener = this
        recyclerAdapter?.conversationListener = object : ConversationListListener {
            override fun onDeleteClick(position: Int, bean: ConversationBean?) {
                NavManager.showDialog(createDialog {
                    ClearHistoryConfirmDialog(this@TabConversationListFragment, bean, position).invoke(
                        this
                    )
                })
            }

            // Marks the conversation read through MessageCacheManager; SetHideAction gets the bean
            // to act on once that completes.
            override fun onMarkReadClick(position: Int, bean: ConversationBean?) {
                MessageCacheManager
                    .markConversationRead(bean?.id, bean?.user?.id, 1, SetHideAction(this@TabConversationListFragment, bean));
            }

            // Toggles pinning: a rank of 10 sends 0 with UnSetTopAction, any other rank, including
            // a null bean, sends 10 with SetTopAction.
            override fun onTopClick(position: Int, bean: ConversationBean?) {
                if (bean?.rank == 10) {
                    presenter?.checkConversationAction(
                        bean,
                        bean.user_id,
                        0,
                        UnSetTopAction(this@TabConversationListFragment)
                    )
                } else {
                    presenter?.checkConversationAction(
                        bean,
                        bean?.user_id,
                        10,
                        SetTopAction(this@TabConversationListFragment)
                    )
                }
            }
        }
        manager = ScrollDisabledLayoutManager(context)
        manager!!.setScrollEnabled(true)

        binding?.recyclerView?.layoutManager = manager
        binding?.recyclerView?.adapter = recyclerAdapter
        // Lets up to 10 normal-type item views be kept for reuse; if the adapter is null the limit
        // is applied to view type 0.
        binding?.recyclerView?.recycledViewPool?.setMaxRecycledViews(
            recyclerAdapter?.normalViewType ?: 0, 10
        )
        binding?.refreshLayout?.setOnRefreshListener(this)
        pullOrDown = "init"
        mMode = ListMode.NORMAL
        // The first load shows the loading view; pull-to-refresh later calls getData(false), which
        // hides it because the refresh layout shows its own indicator.
        getData(true)
        AppAdManager.requestSecondaryAd{
            binding?.bannerView?.bindData(it?.conversationListAds)
        };
    }

    /**
     * Load-more asks for more conversations, using the current conversation count as the offset.
     * For example, with 20 loaded the presenter is asked from 20.
     */
    override fun onLoadMore() {
        if (mMode == ListMode.SEARCH) {
            binding?.refreshLayout?.stopRefreshAndLoadMore()
            return
        }
        pullOrDown = "load_more"
        presenter?.let { it.receiveGiveUpChatEvent(it.getConversationCount(), "loadMore") }
    }

    override fun onRefresh() {
        if (mMode == ListMode.SEARCH) {
            binding?.refreshLayout?.stopRefreshAndLoadMore()
            return
        }
        pullOrDown = "refresh"
        getData(false)
    }

    /**
     * maxId is only logged and forwarded as the offset; it defaults to 0 and is never passed
     * explicitly in this class.
     */
    private fun getData(isShowLoading: Boolean, maxId: Int = 0) {
        MsgApiModule2.logger.i(
            TAG,
            "getDataFromService :: request api before :: showLoading = $isShowLoading, offset = $maxId"
        )
        if (isShowLoading) {
            binding?.loadingView?.show()
        } else {
            binding?.loadingView?.hide()
        }
        presenter?.fetchConversations(pullOrDown.toString(), maxId)
    }

    override fun onResume() {
        super.onResume()

        EventTracker.trackPageView("message_page", UserSession.isLoggedIn())
        EventTracker
            .trackPageView("msg_page_new", UserSession.isLoggedIn())

        setLightStatus(true)

        Logger2.d(TAG, "receiveGiveUpChatEvent -> onResume ::")

        // check notification permission
        val showGuideTime = KvStoreManager.notClearStore.getLong("show_open_notify_guide", 0)
        // The notification banner shows only if the guide was last shown on a different day (a
        // missing timestamp reads as 0) and the subscribe channel is disabled.
        recyclerAdapter?.showNotify =
            DateUtils2.isDifferentDay(showGuideTime)
                    && !NotificationUtils.isChannelEnabled(NotificationChannelType.SUBSCRIBE_CHANNEL.id)
        isResume = true
        // The mode is reset before the text is cleared, so the TextWatcher sees NORMAL and does
        // not fetch; the single reload comes from notifyListWithOnResume instead.
        mMode = ListMode.NORMAL
        if (!isNullish(binding?.searchInput?.text?.toString())) {
            binding?.searchInput?.setText("")
        }
        binding?.searchInput?.clearFocus()
        notifyListWithOnResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        MsgNotificationRemindBottomDialog.showIfNeeded()
        checkIsNewFemale()
        requestPostNotificationPermission()
        checkCpGiftPopup()
    }

    private fun checkIsNewFemale() {
        val currentTime = TimeUtils.currentTimeMillis() / 1000
        val createdAt = UserSession.getInstance().currentMember.created_at
        val createTime = createdAt?.toLongOrNull() ?: 0L
        // A female account counts as new if it was created less than 604800 seconds (7 days) ago.
        // A missing or non-numeric created_at becomes 0, which makes the age the whole epoch time,
        // so such an account never counts as new. A true router result enables adapter select mode
        // and checks the conversations returned by the database query.
        if (UserSession.getInstance().currentMember.isFemale && currentTime - createTime < 7 * 24 * 3600) {
            (Router2.build("/query/join/family").withParam("target_id", UserSession.currentUserId())
                .execute() as? RouterCallback<Boolean>)?.setOnResult {
                    recyclerAdapter?.selectMode = it
                    mIsNewFemale = it
                    if (mIsNewFemale) {
                        queryRedPackageConversations(ConversationIdListCallback(this))
                    }
                }
        } else {
            recyclerAdapter?.selectMode = false
            mIsNewFemale = false
        }
    }

    private fun requestPostNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // skip the check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val activity = activity ?: return

        val permissionState =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
        if (permissionState == PackageManager.PERMISSION_DENIED) {
            // 未获取到该权限
            if (mHasRequestPostNotification || KvStoreManager.notClearStore.getBoolean(
                    "REQUEST_POST_NOTIFICATION_PERMISSION", false
                )
            ) {
                mHasRequestPostNotification = true
            } else {
                // 主动请求 点击会直接触发用户是否允许通知提示
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS), 100
                )
                KvStoreManager.notClearStore.put("REQUEST_POST_NOTIFICATION_PERMISSION", true)
                mHasRequestPostNotification = true
            }
        }
    }

    /**
     * Runs the query on the database's async executor; the callback receives the list of MsgBean
     * rows, or null.
     */
    private fun queryRedPackageConversations(callback: (List<MsgBean>?) -> Unit) {
        Logger2.i(TAG, "queryRedPackageConversations ::")
        AppDatabase.executeAsync(QueryMemberGroupJoinCardAction(callback))
    }

    private fun notifyListWithOnResume() {
        Logger2.i(
            TAG,
            "receiveGiveUpChatEvent -> notifyListWithOnResume :: mForbidNotifyWithResume = $mForbidNotifyWithResume"
        )
        // Waits 100 ms before fetching, tagging the fetch source with this fragment's class name.
        MainDispatcher.postDelayed(100) { presenter?.fetchConversations("$TAG:onResume") }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun deleteConversation(event: DeleteConversationEvent) {
        val conversationId = event.conversationId
        // The adapter is notified before the presenter drops the conversation; a
        // ConversationRequest is then broadcast so other listeners can update.
        recyclerAdapter?.notifyConversationChanged(conversationId)
        presenter?.removeConversation(conversationId)
        EventBus.post(ConversationRequest())
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onClearAllUnreadMsg(emptyEventH: EmptyEventH) {
        val handleTypes = listOf(
            "FamilyEntranceType",
            "RecentVisitor",
            "SystemNotify",
            "ActivityNotify",
            "LeaguePushNotify",
        )
        // Marks the listed entry types read via MessageCacheManager. In the callback every loaded
        // conversation whose type is not in that list has its local unreadCount zeroed.
        // ClearUnreadAction runs 200 ms later.
        MessageCacheManager.markConversationsRead(handleTypes) {
            recyclerAdapter?.conversations?.forEach {
                if (!handleTypes.contains(it.conversation_type)) {
                    it.unreadCount = 0
                }
            }
            MainDispatcher.postDelayed(200, ClearUnreadAction.getInstance())
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshFamilyUnreadCount(event: RoomMemberEvent) {
        notifyListWithOnResume()
    }

    override fun loadConversationList(
        oriList: List<ConversationBean>,
        showHall: Boolean,
        showSearch: Boolean,
        fromPage: String?
    ) {
        // Duplicate ids keep their first occurrence. Family entrances are then dropped by
        // hall_type: 1 when showHall is false, 2 when showSearch is false. The fromPage parameter
        // is not used here.
        var validList = oriList.distinctBy { it.id }
        if (!showHall) {
            validList = validList.filterNot {
                it.conversation_type == "FamilyEntranceType" && it.user?.hall_type == 1
            }
        }

        if (!showSearch) {
            validList = validList.filterNot {
                it.conversation_type == "FamilyEntranceType" && it.user?.hall_type == 2
            }
        }

        if (mIsNewFemale) {
            queryRedPackageConversations { list ->
                recyclerAdapter?.setCheckedIds(list?.mapNotNull { it.conversation_id })
            }
        }
        // Display waits for member states; each user gets the state found for its id, or null when
        // absent, before the adapter is updated.
        presenter?.fetchMemberStates {
            mOnlineMembersSet.clear()
            mOnlineMembersSet.putAll(it)

            validList.forEach { it.user?.stateInfo = mOnlineMembersSet[it.user?.id] }

            binding?.loadingView?.hide()
            binding?.refreshLayout?.stopRefreshAndLoadMore()
            // Only the first family entrance whose hall_type is not 1 gets its unread count
            // replaced by the out-of-room message count for the current member's family id.
            validList.find { it.conversation_type == "FamilyEntranceType" && it.user?.hall_type != 1 }
                ?.let {
                    it.unreadCount =
                        MessageCacheManager.getOutOfRoomMsgCount(UserSession.getInstance().currentMember.family?.id?.toString())
                }
            recyclerAdapter?.updateConversations(validList)
            setEmptyView(validList, null)
        }
    }

    private fun setEmptyView(msgConversationVoList: List<ConversationBean>?, errorHint: String?) {
        // The header layout is visible only when the list is null or empty; errorHint does not
        // affect it.
        val emptyVisibility = if (!msgConversationVoList.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.headerLayout?.visibility = emptyVisibility
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    /**
     * Called back from the presenter: schedules a reload 100 ms later and broadcasts a
     * ConversationRequest at once.
     */
    override fun notifyConversationList() {
        MainDispatcher.postDelayed(100) { this.presenter?.fetchConversations("$TAG:notifyConversationList") }
        EventBus.post(ConversationRequest())
    }

    /**
     * Both this handler and refreshData subscribe to SourceRequest, so each request triggers a
     * tagged fetch and a getData(false) fetch.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshConversationList(request: SourceRequest) {
        presenter?.fetchConversations(request.from)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(request: SourceRequest) {
        getData(false)
    }

    /**
     * Finds the loaded conversation with the event's id and toggles its pin state the same way as
     * onTopClick; the callback refetches with a "setTop" or "unSetTop" source tag. An unknown id
     * does nothing.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSetTopConversation(event: ConIdRequest?) {
        val conId = event?.conId
        val conversationBean = recyclerAdapter?.conversations?.find { it.id == conId }
        conversationBean?.let {
            if (it.rank == 10) {
                presenter?.checkConversationAction(
                    conversationBean,
                    conversationBean.user_id,
                    0,
                ) { _, _ ->
                    presenter?.fetchConversations("unSetTop")
                }
            } else {
                presenter?.checkConversationAction(
                    conversationBean,
                    conversationBean.user_id,
                    10,
                ) { _, _ ->
                    presenter?.fetchConversations("setTop")
                }
            }
        }
    }

    /**
     * Sticky delivery means a MsgListEvent posted before this fragment registered is still
     * received once at registration.
     */
    @EventSubscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveConversationRefreshMsg(refreshMsgE: MsgListEvent) {
        val msgList = refreshMsgE.msgList
        presenter?.mergeConversations(msgList, true, true)
    }

    /**
     * Batch-edit commands from outside the list. "delete_confirm" refuses with a toast when
     * nothing is selected; otherwise it asks for confirmation. The positive and negative buttons
     * hand off to SetAdapterSelectionAction and DisableAdapterRefreshAction.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveMsgHandleAction(action: ActionEvent) {
        when (action.action) {
            "cancel" -> {
                recyclerAdapter?.editMode = false
            }

            "all_check" -> {
                recyclerAdapter?.selectAll(true)
            }

            "all_cancel" -> {
                recyclerAdapter?.selectAll(false)
            }
            "delete_confirm" -> {
                val size = recyclerAdapter?.getSelectedIdList()?.size ?: 0
                if (size == 0) {
                    ToastUtils.showToast("请选择要删除的会话")
                    return
                }
                NavManager.showDialog(createDialog {
                    setTitle("删除会话并永久删除聊天记录")
                    positiveButton(
                        "确定",
                        SetAdapterSelectionAction(this@TabConversationListFragment)
                    )
                    negativeButton(
                        "取消",
                        DisableAdapterRefreshAction(this@TabConversationListFragment)
                    )
                })
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun syncConversationUnreadCount(event: UnreadConversationEvent) {
        presenter?.updateUnreadCount(event.conversationId, event.unReadCount)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveMsg(event: MsgEvent) {
        val msgEvent = event.msg
        if (MessagePreviewHelper.isSupportedMessage(msgEvent)) {
            maxMsgId = msgEvent.msgId
        }
    }

    /**
     * Removes by adapter position, so the position must still match the adapter's current list.
     */
    override fun unMatchConversation(position: Int) {
        recyclerAdapter?.removeConversation(position)
        EventBus.post(ConversationRequest())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, bean: Intent?) {
        MsgApiModule2.logger.i(TAG, "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode, bean = $bean")
        // Reacts only to a successful conversation-detail result carrying data; a missing
        // conversationId becomes "0", which the next check treats as no conversation.
        if (requestCode == RequestCodes.conversationDetail() && resultCode == Activity.RESULT_OK && bean != null) {
            val isRemove = bean.getBooleanExtra("remove", false)
            val conversationId = bean.getStringExtra("conversationId") ?: "0"
            MsgApiModule2.logger.i(
                TAG,
                "onActivityResult :: isRemove = $isRemove, conversationId = $conversationId"
            )
            if (isRemove && conversationId != "0") {
                if (recyclerAdapter?.conversationPositions?.containsKey(conversationId) == true) {
                    val position = recyclerAdapter?.conversationPositions?.get(conversationId) ?: -1
                    MsgApiModule2.logger.i(
                        TAG,
                        "onActivityResult :: id map contains key conversationData id, position = $position"
                    )
                }
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteMsgs(bean: ChatInviteBean) {
        recyclerAdapter?.editMode = true
        EventBus.post(ActionEvent("show", 0))
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onTeenModelStateAlert(event: EmptyEventB) {
        getData(false)
    }

    /**
     * Only conversations whose isNormal() is true get the popup. The second item reads as pin or
     * unpin depending on whether the rank is 10, and each choice reuses the same actions as the
     * adapter buttons.
     */
    override fun onConversationListLongClick(position: Int, view: View) {
        MsgApiModule2.logger.i(TAG, "onConversationListLongClick position = $position")
        val conversationData = recyclerAdapter?.getConversation(position)
        if (conversationData?.isNormal() == true) {
            val items = ArrayList<String>()
            items.add("删除");
            items.add(if (conversationData.rank == 10) "取消置顶" else "置顶")

            mConversationPopupMenuManager.showPopupMenu(
                context,
                view,
                items,
                conversationData,
                object : ConversationPopupMenuManager.ItemSelectListener {
                    override fun onItemSelected(itemName: String, bean: ConversationBean?) {
                        when (itemName) {
                            "取消置顶" -> {
                                presenter?.checkConversationAction(
                                    bean,
                                    bean?.user_id,
                                    0,
                                    UnSetTopAction(this@TabConversationListFragment)
                                )
                            }

                            "置顶" -> {
                                presenter?.checkConversationAction(
                                    bean,
                                    bean?.user_id,
                                    10,
                                    SetTopAction(this@TabConversationListFragment)
                                )
                            }

                            "删除" -> {
                                NavManager.showDialog(createDialog {
                                    ClearHistoryConfirmDialog(this@TabConversationListFragment, bean, position).invoke(
                                        this
                                    )
                                })
                            }

                            "批量操作" -> {
                                recyclerAdapter?.editMode = true
                                EventBus.post(ActionEvent("show", 0))
                            }
                        }
                    }
                })
        }
    }

    /**
     * The popup fetch is skipped once "cp_gift_popup_checked" is stored as true in
     * KvStoreManager.getStore(), which is a different store from notClearStore used above.
     */
    private fun checkCpGiftPopup() {
        if (KvStoreManager.getStore().getBoolean("cp_gift_popup_checked", false)) {
            return
        }
        presenter?.fetchCpGiftPopup(ShowCpGiftPopupAction.getInstance())
    }

}
