/*
 * Shows the user's conversations in a RecyclerView with pull-to-refresh and load-more. Loading is
 * left to ConversationListPresenter, which returns results through loadConversationList. The
 * pullOrDown string records what kind of load is running and is passed to the presenter as a
 * source label. Each result is de-duplicated by id and given member states from the presenter
 * before the adapter gets it. EventBus events, registered when the binding is first created and
 * unregistered in onDestroy, trigger refetches, merges and removals, and onResume schedules a
 * refetch 100 ms later.
 */
package com.cydanix.msg.msg_api.conversation_lite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.EventBus as EventBusHelper
import app.core4.MessageCacheManager
import app.chat.MessagePreviewHelper
import app.request.RequestCodes
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_api.conversation.adapter.ScrollLinearLayoutManager
import com.cydanix.msg.msg_api.databinding.MsgFragmentConversationListBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import app.message.bean.ConversationRequest
import app.message.bean.SourceRequest
import conversationlist.ConversationItemActionListener
import app.msg.callback.ConversationListView
import app.msg.callback.ConversationListLongClickListener as ItemLongClickListener
import app.conversation.list.ConversationListPresenter
import app.log4.Logger2
import app.liveroom.ids.MsgApiModule2
import app.msg.event.ConversationEvent
import app.msg.event.MsgEvent
import app.msg.event.MsgListEvent
import app.live.cpgift.NavManager
import org.greenrobot.eventbus.ThreadMode
import app.scheduling.MainDispatcher
import session.UserSession
import app.storage4.KvStoreManager
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.event.EmptyEventB as WelvoMexStateEvent
import app.text.isNullish
import app.track.EventTracker

class LiteConversationListFragment : BaseFragment(true), UiKitRefreshLayout.RefreshListener,
    ConversationListView, ItemLongClickListener {
    /**
     * Serves as the log tag and also prefixes the source label of the fetch scheduled on resume.
     */
    private val TAG: String = LiteConversationListFragment::class.java.simpleName
    private var binding: MsgFragmentConversationListBinding? = null
    private var manager: LinearLayoutManager? = null

    private var mForbidNotifyWithResume = false
    private var presenter: ConversationListPresenter? = null
    /**
     * Maps member id to member state; loadConversationList replaces its whole content on each load
     * before copying entries onto the conversations' users.
     */
    private val mOnlineMembersSet = HashMap<String, MemberStateExtModel>()

    /**
     * Holds the id of the latest received MsgEvent message that MessagePreviewHelper reports as
     * supported.
     */
    var maxMsgId: String? = null

    private var recyclerAdapter: LiteConversationListAdapter? = null
    /**
     * Set to "init", "refresh" or "load_more" before a load; after a result, "init" and "refresh"
     * become "static_load" while "load_more" is kept.
     */
    private var pullOrDown: String?=null
    /**
     * True between onResume and onPause.
     */
    private var isResume = false

    //展示模式
    private var mMode = Mode.NORMAL

    /**
     * Shows or hides the loading view, then asks the presenter for conversations; the list comes
     * back asynchronously through loadConversationList, which hides the loading view again.
     */
    private fun getData(showLoading: Boolean, offset: Int = 0) {
        MsgApiModule2.logger.i(
            TAG,
            "getDataFromService :: request api before :: showLoading = $showLoading, offset = $offset"
        )
        if (showLoading) {
            binding?.loadingView?.show()
        } else {
            binding?.loadingView?.hide()
        }
        // String?.toString() turns a null pullOrDown into the text "null", so a label is always
        // passed.
        presenter?.fetchConversations(pullOrDown.toString(), offset)

    }

    private fun initSearchLayout() {
        binding?.footerLayout?.visibility = View.GONE
    }

    private fun initView() {
        // The presenter must exist first because the adapter is built from it; if it were null,
        // recyclerAdapter would stay null.
        presenter = ConversationListPresenter(this)
        initSearchLayout()
        recyclerAdapter = presenter?.let { LiteConversationListAdapter(activity, it) }
        recyclerAdapter?.setLongClickListener(this)

        recyclerAdapter?.setItemActionListener(object : ConversationItemActionListener {
            override fun onTopClick(position: Int, bean: ConversationBean?) {
                // Rank toggles between 10 and 0: a bean with rank 10 is sent with 0 and refetched
                // as "unSetTop", and any other rank (e.g. 0 or 5) is sent with 10 and refetched as
                // "setTop".
                if (bean?.rank == 10) {
                    presenter?.checkConversationAction(bean, bean?.user_id, 0) { _, _ ->
                        presenter?.fetchConversations("unSetTop")
                    }
                } else {
                    presenter?.checkConversationAction(bean, bean?.user_id, 10) { _, _ ->
                        presenter?.fetchConversations("setTop")
                    }
                }
            }

            override fun onClearHistoryClick(position: Int, bean: ConversationBean?) {
                // Only the confirm button calls refreshConversationState with the tapped bean and
                // position; cancel just closes the dialog.
                NavManager
                    .showDialog(HintDialogFactory.createTextHintDialog {
                        setTitle("提示")
                        setSubtitle("清空聊天记录")
                        positiveButton("确定") { presenter?.refreshConversationState(bean, position) }
                        negativeButton("取消") {}
                    })
            }

            override fun onHideClick(position: Int, bean: ConversationBean?) {
                // The removal and the "setHide" refetch run inside the callback, so they happen
                // only after markConversationRead has reported back.
                MessageCacheManager.markConversationRead(
                    bean?.id,
                    bean?.user?.id, 1
                ) {
                    presenter?.removeConversation(bean?.id)
                    presenter?.fetchConversations("setHide")
                }
            }
        })
        // Disables horizontal scrolling and allows vertical scrolling.
        manager = object : ScrollLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        // Lets the RecyclerView recycle its child views when it is detached from the window.
        manager?.recycleChildrenOnDetach = true

        binding?.recyclerView?.layoutManager = manager
        binding?.recyclerView?.adapter = recyclerAdapter
        binding?.refreshLayout?.setOnRefreshListener(this)
        // Setting "init" before the first getData makes the first request carry that label; the
        // result then switches it to "static_load".
        pullOrDown = "init"
        mMode = Mode.NORMAL
        getData(true)
    }

    private fun notifyListWithOnResume() {
        Logger2.info(
            TAG,
            "receiveGiveUpChatEvent -> notifyListWithOnResume :: mForbidNotifyWithResume = $mForbidNotifyWithResume"
        )
        // The fetch runs 100 ms later on the main dispatcher with a label such as
        // "LiteConversationListFragment:onResume".
        MainDispatcher.postDelayed(100) {
            presenter?.fetchConversations(this@LiteConversationListFragment.TAG + ":onResume")
        }
    }

    enum class Mode {
        NORMAL, SEARCH
    }

    /**
     * The header is shown only when the list is null or empty; the second parameter is ignored.
     */
    private fun setEmptyView(list: List<ConversationBean>?, s: String?) {
        binding?.headerLayout?.visibility = if (!list.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public fun deleteConversation(event: ConversationEvent) {
        val s = event.conversationId
        recyclerAdapter?.removeConversationById(s)
        presenter?.removeConversation(s)
        EventBusHelper.post(ConversationRequest())
    }

    override fun loadConversationList(
        oriList: List<ConversationBean>,
        isPaging: Boolean,
        isCandy: Boolean,
        from: String?
    ) {

        // Keeps the first bean for each id, in order: ids [a, b, a, c] become [a, b, c].
        val linkedSet = linkedSetOf<String>()
        val finalList = mutableListOf<ConversationBean>()
        for (conversationBean in oriList) {
            if (linkedSet.add(conversationBean.id)) {
                finalList.add(conversationBean)
            }

        }
        // Nothing is drawn until member states arrive, so the loading view, the refresh spinners
        // and the adapter are all updated inside this callback.
        presenter?.fetchMemberStates { memberStateMap ->
            mOnlineMembersSet.clear()
            mOnlineMembersSet.putAll(memberStateMap)
            for (data in finalList) {
                val user = data.user ?: continue
                // Users with no entry in the map get a null stateInfo, which clears any earlier
                // state; beans without a user are skipped.
                user.stateInfo = mOnlineMembersSet[user.id]
            }
            binding?.loadingView?.hide()
            binding?.refreshLayout?.stopRefreshAndLoadMore()
            recyclerAdapter?.setConversations(finalList)
            setEmptyView(finalList, null)
            if (pullOrDown == "refresh" || pullOrDown ==  "init") {
                pullOrDown =  "static_load"
            }
        }
    }

    override fun notifyConversationList() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        MsgApiModule2.logger.i(
            TAG,
            "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode, bean = $intent"
        )
        // Only a successful result from the conversation detail screen that carries an intent is
        // handled.
        if (requestCode == RequestCodes.conversationDetail() && resultCode == Activity.RESULT_OK && intent != null) {
            val isRemove = intent.getBooleanExtra("remove", false)
            // A missing id becomes "0", which the check below treats as having no conversation.
            val id = intent.getStringExtra("conversationId") ?: "0"
            MsgApiModule2.logger.i(
                TAG,
                "onActivityResult :: isRemove = $isRemove, conversationId = $id"
            )
            if (isRemove && id != "0") {
                // The position is only looked up and logged here; the list itself is not changed.
                val positionMap = recyclerAdapter?.positionMap
                if (positionMap?.containsKey(id) == true) {
                    val i = positionMap?.get(id) ?: -1
                    MsgApiModule2.logger.i(
                        TAG,
                        "onActivityResult :: id map contains key conversationData id, position = $i"
                    )
                }
            }
        }

    }

    override fun onConversationListLongClick(position: Int, view: View) {
        MsgApiModule2.logger.i(TAG, "onConversationListLongClick position = $position")
        val bean = recyclerAdapter?.getConversation(position)
        // Only conversations whose isNormal() returns true get the delete dialog; a missing bean
        // or any other kind is ignored.
        if (bean?.isNormal() == true) {
            NavManager
                .showDialog(HintDialogFactory.createTextHintDialog {
                    setTitle("确认删除会话吗？")
                    positiveButton("确定") {
                        // The long-clicked bean is used and its position is looked up again at
                        // confirm time, since the list may have changed while the dialog was open.
                        val current = bean
                        // If the id is no longer in the adapter's positionMap, the position from
                        // the long click is used.
                        val currentPosition = recyclerAdapter?.positionMap?.get(current.id) ?: position
                        presenter?.blockConversation(current.id, current.user_id, true, currentPosition)
                    }
                    negativeButton("取消") {}
                })
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreations, so bus registration and initView run only
        // once, when the first view is built; onDestroy, not onDestroyView, does the
        // unregistering.
        if (binding == null) {
            binding = MsgFragmentConversationListBinding.inflate(inflater, container, false)
            EventBusHelper.register(this)
            initView()
        }
        binding?.root?.apply {
            // The root's tag is null when there are no arguments, and 0 when the key is missing.
            tag = arguments?.getInt("fragment_type")
        }
        return binding?.root
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onLoadMore() {
        // In search mode, paging is refused by just stopping the spinners.
        if (mMode == Mode.SEARCH) {
            binding?.refreshLayout?.stopRefreshAndLoadMore()
        } else {
            pullOrDown = "load_more"
            // The current conversation count is passed as the offset of the next page, falling
            // back to 0 without a presenter.
            presenter?.receiveGiveUpChatEvent(presenter?.getConversationCount() ?: 0, "loadMore")
        }
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    override fun onRefresh() {
        if (mMode == Mode.SEARCH) {
            binding?.refreshLayout?.stopRefreshAndLoadMore()
        } else {
            // A refresh reloads from offset 0 without showing the loading view, since the refresh
            // layout shows its own spinner.
            pullOrDown = "refresh"
            getData(false)
        }

    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPageView(
            "message_page",
            UserSession.isLoggedIn()
        )
        setLightStatus(true)
        Logger2.error(TAG, "receiveGiveUpChatEvent -> onResume ::")
        // Resets the stored "show_open_notify_guide" value to 0 on every resume.
        KvStoreManager.getNotClearStore().putLong("show_open_notify_guide", 0L)
        isResume = true
        // Each resume leaves search: the mode goes back to NORMAL, any search text is cleared and
        // the input loses focus before the delayed refetch.
        mMode = Mode.NORMAL
        val s = binding?.searchInput?.text?.toString()
        if (!isNullish(s)) {
            binding?.searchInput?.setText("")
        }
        binding?.searchInput?.clearFocus()
        notifyListWithOnResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public fun onTeenModelStateAlert(event: WelvoMexStateEvent) {
        // Reloads from offset 0 without the loading view, with pullOrDown left as it is.
        getData(false)
    }


    /**
     * Being sticky, this also receives the last posted MsgListEvent when the fragment registers,
     * not only later posts.
     */
    @EventSubscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveConversationRefreshMsg(event: MsgListEvent) {
        val list = event.msgList
        presenter?.mergeConversations( list,true,true)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveMsg(event: MsgEvent) {
        val msg: MsgBeanImpl = event.msg
        if (MessagePreviewHelper.isSupportedMessage(msg)) {
            maxMsgId = msg.msgId
        }
    }
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public fun refreshConversationList(event: SourceRequest) {
        // Refetches using the event's from value as the source label.
        presenter?.fetchConversations(event.from)

    }

    override fun unMatchConversation(position: Int) {
        // Removes the row at the given position and posts a ConversationRequest, as
        // deleteConversation does.
        recyclerAdapter?.removeAt(position)
        EventBusHelper.post(ConversationRequest())
    }
}
