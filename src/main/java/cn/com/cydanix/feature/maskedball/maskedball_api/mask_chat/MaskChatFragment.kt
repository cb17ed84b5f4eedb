/*
 * Shows a masked-ball chat room as a reversed RecyclerView, where index 0 of mMsgList is the
 * newest message and is drawn at the bottom. Incoming messages go through notifyChatListChanged,
 * which drops uuids already seen and queues the rest. The MessageQueueManager then delivers them
 * on the main-thread handler to onMessage, which trims the list, inserts at index 0 and either
 * scrolls down or shows the new-message button. Pull-to-refresh asks the presenter for older
 * history, and the presenter returns it through notifyChatViewWithHistoryMsgs. onDestroyView
 * releases the queue and handlers, and the next onCreateView rebuilds them while keeping the
 * binding and list.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.mask_chat

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.ChatRoomMessageBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.ExitChatMessage
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskChatFragmentBinding
import cn.com.cydanix.feature.maskedball.maskedball_api.mask_chat.adapter.MaskChatAdapter
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.cydanix.core.common.data.member.Member
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import common.core.app.account.UserManager
import com.daltavia.feature.live.mask.chat.listener.ChatMessageListener
import com.daltavia.feature.live.mask.api.callback.MaskChatFragmentListener
import app.log4.Logger2 as Logger
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.MainThreadHandler
import feature.maskedball.room.chat.mask.core.mvp.MaskChatPresenter
import feature.maskedball.room.chat.mask.core.mvp.MaskChatPresenterImpl
import feature.maskedball.room.chat.mask.core.mvp.MaskChatView
import feature.maskedball.room.chat.mask.core.mvp.model.MaskChatModel
import feature.maskedball.room.chat.mask.core.queue.MessageQueueManager

class MaskChatFragment : Fragment(), MaskChatView {
    companion object {
        internal val TAG = MaskChatFragment::class.java.simpleName

        /**
         * The room is put into the arguments only when it is non-null, so initView then leaves
         * mMaskRoom null. The listener is handed to the instance directly rather than through the
         * Bundle.
         */
        fun newInstance(roomDetail: MaskRoomDetail?, listener: MaskChatFragmentListener?): MaskChatFragment {
            return MaskChatFragment().also { fragment ->
                roomDetail?.let {
                    Bundle().also {
                        it.putSerializable("mask_chat_data", roomDetail)
                        fragment.arguments = it
                    }
                }
                fragment.setMaskChatFragmentListener(listener)
            }
        }
    }

    // 聊天列表数据的适配器
    private var mAdapter: MaskChatAdapter? = null
    private val mAdapterListener = AdapterListener()
    private var mBinding: LiveMaskChatFragmentBinding? = null

    // 聊天视图的回调监听
    private var mListener: MaskChatFragmentListener? = null
    /**
     * Read once, when the fragment is constructed. onMessage compares it with each sender to tell
     * the user's own messages apart.
     */
    private val mCurrentMember: Member? = UserManager.getInstance().getCurrentMember()
    private var mContext: Context? = null
    private var mMaskRoom: MaskRoomDetail? = null
    /**
     * Newest-first list that the adapter holds by reference. Every insert and removal here must be
     * followed by the matching notify call.
     */
    private var mMsgList = ArrayList<ChatRoomMessageBean>()
    private val mPresenter: MaskChatPresenter = MaskChatPresenterImpl(this, MaskChatModel())
    /**
     * Main-looper handler that the queue manager posts its deliveries to. onDestroyView nulls it,
     * and onCreateView builds a new one before it calls initMessageQueueManager.
     */
    private var mQueueHandler: MainThreadHandler? = MainThreadHandler(Looper.getMainLooper())
    private var mScrollHandler: Handler? = Handler()

    // 队列分发器
    private var mQueueManager: MessageQueueManager<ChatRoomMessageBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // The binding is kept across view recreation, so initView, and with it the adapter
        // and listeners, runs only on the first inflate. Later inflates restart the handlers and
        // queue that onDestroyView released.
        if (mBinding == null) {
            mBinding = LiveMaskChatFragmentBinding.inflate(inflater, container, false)
            initView()
        } else {
            mQueueHandler = MainThreadHandler(Looper.getMainLooper())
            mScrollHandler = Handler()
            initMessageQueueManager()
        }
        return mBinding?.root.also {
            AsmActivityHelper.recordFragmentInflateEnd(MaskChatFragment::class.java.name)
        }
    }

    /**
     * Releases the queue and clears both handlers so no delivery or delayed scroll reaches a
     * destroyed view. The binding, adapter and mMsgList are left in place for the next
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mQueueManager?.release()
        mQueueHandler?.removeCallbacksAndMessages(null)
        mQueueHandler = null
        mScrollHandler?.removeCallbacksAndMessages(null)
        mScrollHandler = null
        mAdapter?.clearState()
    }

    /**
     * 绑定数据
     */
    fun bindingData(maskRoom: MaskRoomDetail?) {
        // Also updates an adapter that already exists. Before initRecyclerView runs, the room is
        // only stored and reaches the adapter when it is constructed.
        mMaskRoom = maskRoom
        mAdapter?.setRoomDetail(maskRoom)
    }

    /**
     * 收到聊天消息
     */
    fun notifyChatListChanged(msg: ChatRoomMessageBean?) {
        // The presenter's result only gates the message. It is the original msg, not
        // checkedMessage, that is queued.
        val checkedMessage = mPresenter.checkMessage(msg, false, mMaskRoom)
        if (checkedMessage?.chatRoomMsg != null) {
            // The adapter's status map works as a seen-set keyed by uuid, so a repeated uuid is
            // dropped before queuing. With no adapter the check is false and the put does nothing,
            // so the message is queued with no record kept.
            if (mAdapter?.getStatusMap()?.containsKey(checkedMessage.chatRoomMsg!!.uuid) == true) {
                return
            } else {
                mAdapter?.getStatusMap()?.put(checkedMessage.chatRoomMsg!!.uuid, true)
            }
            mQueueManager?.add(msg)
        }
    }

    /**
     * 通过SwipeRefreshLayout下拉刷新后,拿到的新的数据通知adapter更新
     */
    override fun notifyChatViewWithHistoryMsgs(msgList: ArrayList<ChatRoomMessageBean>?) {
        // 数据为空时直接返回
        if (msgList.isNullOrEmpty()) {
            // Otherwise the older page is appended at the tail, because the tail is the oldest
            // end. The scroll target is the first new item: 30 messages already shown plus 20
            // loaded gives position 30. That position is above 0, so the scroll happens at once.
            return
        }
        // 将历史消息插入到消息队队列最后
        mMsgList.addAll(msgList)
        // 通知adapter刷新
        mAdapter?.notifyDataSetChanged()
        // 滚动到新加载的历史消息处
        scrollToPosition(mMsgList.size - msgList.size, 0)
    }


    /**
     * 设置SwipeRefreshLayout的刷新状态
     */
    override fun notifyRefreshLayoutRefreshing(isRefreshing: Boolean) {
        mBinding?.chatRefresh?.isRefreshing = isRefreshing
    }


    /**
     * 绑定滑动的监听
     */
    private fun initListener() {
        // Wires three things on the current binding: idle-scroll detection, pull-to-refresh and
        // the new-message button. It runs only on the first inflate, because the binding is reused
        // afterwards.
        mBinding?.run {
            // RecyclerView的滑动监听
            this.liveMaskChatListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    Logger.d(TAG, "initListener :: OnScrollListener -> onScroll :: newState = $newState")
                    // 当滑动停止时判断一下，是否显示“有新消息”按钮
                    if (newState == 0) {
                        // 有新消息时滑动到底部不显示按钮
                        if (this@run.liveMaskChatNewMsgLl.visibility == View.VISIBLE) {
                            //是否滑动到底部
                            val isBottom = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0
                            // With reverseLayout, position 0 is the newest message at the bottom.
                            // Reaching it by hand while the button shows counts as reading the new
                            // messages.
                            if (isBottom) {
                                scrollChatViewWithReadNew()
                            }
                        }
                    }
                }
            })


            //下拉刷新的监听
            this.chatRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // The tail of the list is the oldest message, so its time is the upper bound
                    // for the history request. With an empty list or no time, the current time is
                    // used.
                    val firstMsgTime = mMsgList.lastOrNull()?.chatRoomMsg?.time ?: 0L
                    // 通过presenter请求更早的聊天记录
                    mPresenter.loadHistoryMessages(
                        mMaskRoom?.chat_room_id,
                        if (firstMsgTime == 0L) System.currentTimeMillis() else firstMsgTime,
                        mMaskRoom
                    )
                }
            })


            // 有新消息点击的监听
            this.liveMaskChatNewMsgLl.setOnClickListener { view ->
                scrollChatViewWithReadNew()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    private fun initMessageQueueManager() {
        val message = ExitChatMessage(null, false)
        // Takes mQueueHandler as it stands now, so any new handler must be assigned before this
        // call, as onCreateView does.
        mQueueManager = MessageQueueManager(mContext, mQueueHandler, message)
        //收到消息后的回调
        mQueueManager?.setOnMessageListener(object : MessageQueueManager.OnMessageListener<ChatRoomMessageBean> {
            // Runs for each message the queue delivers, after notifyChatListChanged has filtered
            // it.
            override fun onMessage(msg: ChatRoomMessageBean?) {
                if (msg is ChatRoomMessageBean) {
                    // 当消息条数超过200条的时候去除最上面一条
                    while (mMsgList.size > 200) {
                        // Removes from the tail, which is the oldest end. The list is cut to 200
                        // before the insert, so it can hold 201 afterwards.
                        mMsgList.removeAt(mMsgList.lastIndex)
                        // After removeAt, size equals the index that was just removed: 201 items
                        // become 200, and index 200 is reported.
                        mAdapter?.notifyItemRemoved(mMsgList.size)
                    }
                    val chatRoomMsg = msg.chatRoomMsg
                    if (chatRoomMsg != null) {
                        //若数组列表为空,或者判断uuid不同,插入到list中
                        if (mMsgList.isEmpty() || mMsgList[0].chatRoomMsg?.uuid != chatRoomMsg.uuid) {
                            // This guards only against the same uuid arriving twice in a row at
                            // the top. The status map catches repeats that are further apart.
                            mMsgList.add(0, msg)
                            mAdapter?.notifyItemInserted(0)
                        }
                        //如果不是自己的消息，且列表滚动过，显示按钮
                        if (mCurrentMember?.id != chatRoomMsg.fromAccount && showNewMsgButton()) {
                            // 显示有新消息的按钮
                            mBinding?.liveMaskChatNewMsgLl?.visibility = View.VISIBLE
                        } else {
                            // The user's own messages, and any message while the bottom is in
                            // view, scroll straight to the newest item.
                            scrollChatViewWithReadNew()
                        }
                    }
                }
            }
        })
        // Deliveries begin only after the listener above is set.
        mQueueManager?.start()
    }

    /**
     * reverseLayout puts index 0 at the bottom, so a new message is inserted at 0 while history is
     * appended at the end. The adapter is given mMsgList itself, not a copy.
     */
    private fun initRecyclerView() {
        //设置聊天内容显示视图
        mBinding?.run {
            //设置聊天的列表
            liveMaskChatListRv.layoutManager = LinearLayoutManager(mContext).also {
                it.reverseLayout = true
                it.stackFromEnd = true
            }

            //设置适配器
            mAdapter = MaskChatAdapter(mContext, mMsgList, mMaskRoom, mAdapterListener)
            liveMaskChatListRv.adapter = mAdapter
            (liveMaskChatListRv.itemAnimator as? DefaultItemAnimator)?.setSupportsChangeAnimations(false)

            //设置下拉刷新的颜色
            chatRefresh.setColorSchemeColors(Color.GRAY)
        }
    }


    /**
     * mMaskRoom is read from the arguments before initRecyclerView, so the adapter is built with
     * the room.
     */
    private fun initView() {
        arguments?.let {
            mMaskRoom = it.getSerializable("mask_chat_data") as? MaskRoomDetail
        }

        //聊天列表消息队列
        initMessageQueueManager()

        //初始化聊天列表
        initRecyclerView()

        //监听view的滑动手势之类的交互
        initListener()
    }

    // 隐藏新消息按钮并将列表滚动到最新消息
    fun scrollChatViewWithReadNew() {
        // Images get the longer delay, 200ms instead of 100ms, only when the newest message is an
        // image.
        mBinding?.liveMaskChatNewMsgLl?.visibility = View.GONE
        val delayMillis = if (mMsgList.isNotEmpty() && mMsgList[0].chatRoomMsg?.msgType == MsgTypeEnum.image) {
            200L
        } else {
            100L
        }
        scrollToPosition(0, delayMillis)
    }

    /**
     * 设置聊天视图的监听
     */
    private fun setMaskChatFragmentListener(listener: MaskChatFragmentListener?) {
        this.mListener = listener
    }


    // 是否看到底部消息
    private fun showNewMsgButton(): Boolean {
        // With reverseLayout, 0 means the newest message is in view, and -1 means nothing is laid
        // out. Any other position means the user has scrolled away. A null position, when there is
        // no binding or layout manager, also returns true.
        val firstVisiblePosition = (mBinding?.liveMaskChatListRv?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
        Logger.d(TAG, "showNewMsgButton :: firstVisiblePosition = $firstVisiblePosition")
        //若不是第一个或者第-1个,显示新消息按钮
        return !(firstVisiblePosition == 0 || firstVisiblePosition == -1)
    }

    /**
     * 滑动到指定的位置
     */
    fun scrollToPosition(position: Int, delayMillis: Long) {
        // Positions above 0 jump at once. Position 0 is posted with a delay.
        Logger.d(TAG, "scrollToPosition :: position = $position")
        // 数值不合法数据直接返回
        if (position < 0) return
        mBinding?.liveMaskChatListRv?.let { chatList ->
            // 位置为0时延迟滚动到最底部
            if (position > 0) {
                chatList.scrollToPosition(position)
            } else {
                // Cancels any pending delayed scroll, so a burst of messages ends in a single
                // scroll to the newest one.
                mScrollHandler?.removeCallbacksAndMessages(null)
                mScrollHandler?.postDelayed(
                    ScrollToPositionTask(chatList, this@MaskChatFragment, position, delayMillis),
                    delayMillis
                )
            }
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * RecyclerView滑动到指定位置的Runnable
     */
    private class ScrollToPositionTask(
        private val view: RecyclerView,
        fragment: MaskChatFragment,
        private val position: Int,
        delayMillis: Long
    ) : Runnable {

        /**
         * Offset 0 aligns the target item with the list's start edge, which is the bottom under
         * reverseLayout.
         */
        override fun run() {
            (view.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }


    private inner class AdapterListener : ChatMessageListener {

        override fun onMemberOperate(cydanixMember: CydaNixMember?) {
            // shadow_id is preferred, and id is used only when shadow_id is null.
            val member_id = cydanixMember?.shadow_id ?: cydanixMember?.id
            // The room id and member id may both be null. They are passed on unchanged, together
            // with the fixed value 1.
            mPresenter.operateMember(mMaskRoom?.id, member_id, 1)
        }

        override fun onMemberRequest(cydanixMember: CydaNixMember?) {
            val member_id = cydanixMember?.shadow_id ?: cydanixMember?.id
            mPresenter.requestMember(mMaskRoom?.id, member_id)
        }

        override fun onItemAction(itemHolder: MaskChatAdapter.ItemHolder) {
        }

        override fun onShowMessage(msg: String?, color: String?) {
            // The adapter events below only forward to the fragment listener and do nothing if no
            // listener was given.
            mListener?.onShowMessage(msg, color)
        }

        override fun onAtMember(atAccount: String?) {
            mListener?.onAtMember(atAccount)
        }

        override fun onAvatarClick(memberId: String?, sceneType: String?) {
            // sceneType is not passed on, and null is sent in its place.
            mListener?.onChatMemberClick(memberId, null)
        }

        override fun onEmojiMenuClick(url: String?) {
            mListener?.onSaveEmoji(url)
        }
    }
}
