package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.route.args.DialogArgs
import app.base2.EventBus
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.dranolor.dranolor_api.adapter.ChatListAdapter
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveMessageViewBinding
import app.log4.Logger2
import app.network.ApiClient
import app.net.request.request
import app.live.room.DranoLorState
import app.router.Router2
import app.api.service.DranoLorApi
import app.text.isNullish

/**
 * 公聊区域
 */

class PublicLiveMessageView : ConstraintLayout {

    var mAfterHistoryList = mutableListOf<PublicLiveChatMsgBean>()

    var mBinding: PublicLiveMessageViewBinding? = null
    private var adapter: ChatListAdapter? = null
    private var mShowWealthLv = true

    private var mHandler = Handler(Looper.getMainLooper())

    @JvmOverloads
    constructor(context: Context,attr: AttributeSet? = null) : super(context, attr) {
        mBinding =
            PublicLiveMessageViewBinding.inflate(LayoutInflater.from(context), this, true)

    }

    fun loadChatHistory(roomId: String) {
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .pullRoomMsgs(
                roomId,
                1
            ).request {
            onSuccess(HistoryLoadSuccessHandler(this@PublicLiveMessageView))
            onFailure(HistoryLoadErrorHandler(this@PublicLiveMessageView))
            onError(HistoryApiResultHandler(this@PublicLiveMessageView))
        }
    }

    fun showMessage(msgBean: PublicLiveChatMsgBean, isBigRoom: Boolean = false) {
        msgBean.isRead = false

        if (mBinding?.messageRecyclerView?.adapter == null) {

            mBinding?.messageRecyclerView?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = context?.let { ctx ->
                val list = mutableListOf<PublicLiveChatMsgBean>().apply {
                    add(msgBean)
                }
                ChatListAdapter(ctx, list, isBigRoom)
            }
            adapter?.setShowWealth(mShowWealthLv)
            mBinding?.messageRecyclerView?.adapter = adapter
            adapter?.setListener(object : ChatListAdapter.ChatItemListener {
                override fun clickMessage(msgBean: PublicLiveChatMsgBean) {
                    showMoreMessage()
                }

                override fun clickNickname(member: DranoLorMember?, pet: Pet?) {
                    if (pet?.pet_id != null) {
                        //打开cp空间
                        Router2.build3("/open/dialog/cp/space")
                            .addParameter(
                                "target_id",
                                pet.min_parent_user?.base?.id
                            )
                            .addParameter(
                                "member_id",
                                pet.max_parent_user?.base?.id
                            )
                            .execute()
                        return
                    }
                    //打开头像信息前，和麦位状态同步
                    member?.let {
                        val liveRoom =
                            DranoLorState.liveRoom
                        it.mic_state = liveRoom?.getMemberById(it.id)?.mic_state ?: 3
                    }
                    //没有用户id时不弹窗
                    if (isNullish(member?.id)) return
                    EventBus.post(DialogArgs("member_info", member))
                }

                override fun clickLink(link: String?) {
                    val array: Array<String> = arrayOf(link ?: "")
                    Router2.build3("/big/picture").addParameter(
                        "image_urls", array.toList()
                    ).execute()
                }

            })
        } else {
            val isScroll2End =
                isScrollToBottom()
            (mBinding?.messageRecyclerView?.adapter as? ChatListAdapter)?.addMessage(
                msgBean
            )

            if (isScroll2End) {
                val c = mBinding?.messageRecyclerView?.adapter?.itemCount ?: 0
                mBinding?.messageRecyclerView?.scrollToPosition(c - 1)
            }
        }
        showMoreMessage()
    }

    private fun isScrollToBottom(): Boolean {
        mBinding?.let {
            it.messageRecyclerView?.let { recycleView ->
                val offsetBottom = recycleView.computeVerticalScrollRange() -
                        (recycleView.computeVerticalScrollExtent() + recycleView.computeVerticalScrollOffset())
                Logger2.i("PublicLiveMessageView", "isScrollToBottom, offsetBootom=$offsetBottom")
                return offsetBottom <= 210
            }
        }
        return false
    }

    private fun showMoreMessage(delay: Long = 500) {
        mHandler.removeCallbacks(showMoreMessageRunnable)
        if (delay > 0) {
            mHandler.postDelayed(showMoreMessageRunnable, delay)
        } else if (delay == 0L) {
            mHandler.post(showMoreMessageRunnable)
        }
    }

    private val showMoreMessageRunnable: Runnable = Runnable {
        val adapter = mBinding?.messageRecyclerView?.adapter as? ChatListAdapter
        val unreadCount = adapter?.getUnreadCount() ?: 0
        if (unreadCount > 0) {
            mBinding?.sendText?.visibility = VISIBLE
            mBinding?.sendText?.text = "有${unreadCount}条新消息"
            mBinding?.sendText?.setOnClickListener {
                val c = (mBinding?.messageRecyclerView?.adapter?.itemCount ?: 0) - 1
                if (c < 0) return@setOnClickListener

                mBinding?.messageRecyclerView?.smoothScrollToPosition(c)
                mBinding?.sendText?.visibility = View.GONE
                (mBinding?.messageRecyclerView?.adapter as? ChatListAdapter)?.markAllRead()
            }
        } else {
            mBinding?.sendText?.visibility = View.GONE
        }
    }

    fun clearMessage() {
        adapter?.clearMessages()
    }

    fun showWealthLv(show: Boolean) {
        mShowWealthLv = show
        (mBinding?.messageRecyclerView?.adapter as? ChatListAdapter)?.setShowWealth(mShowWealthLv)
    }

    fun showMessageAfterLoadChatHistory(msgBean: PublicLiveChatMsgBean) {
        mAfterHistoryList.add(msgBean)
    }

    fun updateApplyRelationState(state: Int, senderId:String, receiverId:String) {
        (mBinding?.messageRecyclerView?.adapter as? ChatListAdapter)?.let{
            it.updateFriendState(state, senderId, receiverId)
        }
    }

    fun updateAttentionMsg(msgBean: PublicLiveChatMsgBean) {
        adapter?.updateAttentionState(msgBean)
    }

    fun onAddSkillBuffState(buffData: SkillBuffBean) {
        mBinding?.apply {
            when (buffData.effect_id) {
                2 -> firstSkillBuff.bindData(buffData)
                3 -> secondSkillBuff.bindData(buffData)
                5 -> {
                    secondSkillBuff.bindData(buffData)
                    firstSkillBuff.bindData(buffData)
                }
            }
        }
    }
}
