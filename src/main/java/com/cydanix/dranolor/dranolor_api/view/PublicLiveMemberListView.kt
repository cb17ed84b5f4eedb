/*
 * Shows a slide-in panel listing the live room's online audience, built from
 * DranoLorState.liveRoom, with actions to invite a member to a mic slot, take a free slot, switch
 * one's own mic, or mute another member. showMemberList stores the requested slot, makes the panel
 * visible, hooks outside taps to hide(), builds the adapter through initViewByData and then slides
 * in from the right edge. Adapter callbacks use getAvailableMicNum to choose a slot and
 * handleMemberMic for mic changes. Both call the repository and, on success, update the member's
 * mic_state and redraw the whole list. The slot given to showMemberList stays in mInviteMicNum and
 * shapes every slot choice until the next call.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.adapter.RoomMemberListAdapter
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveMemberListViewBinding
import com.cydanix.PermissionHelper
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.common.ScreenUtils2
import app.coroutine2.Globals.ToastUtils
import app.live.room.DranoLorState
import app.live.track.LiveEventReporter
import app.charset.parseIntOrNull
import app.route.args.DialogArgs
import app.route.args.TypeArgs
import app.base2.EventBus
import app.text.isNullish
import dranolor.room.DranoLorRoomRepository
import session.UserSession

class PublicLiveMemberListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(
    context, attrs
) {
    /**
     * Inflated and attached to this layout in init, so it is set before any other method reads it.
     */
    private lateinit var mBinding: PublicLiveMemberListViewBinding
    private var onClickMember: OnMemberClickListener? = null
    private val mPublicLiveModel = DranoLorRoomRepository()
    /**
     * Null until showMemberList runs; null or -1 means search for a free slot, and any other value
     * is returned as is outside room mode 24.
     */
    private var mInviteMicNum: Int? = null
    /**
     * Cached once in init for the owner check; handleMemberMic reads the session id again instead.
     */
    private var mSelfId: String? = null

    interface OnMemberClickListener {
        fun onMemberClick(
            member: DranoLorMember
        )
    }

    init {
        mBinding = PublicLiveMemberListViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        mSelfId = UserSession.getUserId()
    }

    /**
     * 获取可用麦位
     *
     * @param member 成员
     * @return 返回可用麦位
     */
    private fun getAvailableMicNum(member: DranoLorMember?): Int {
        // In room mode 24 the slot depends only on gender: a male may take only slot 2 and a
        // female only slot 3, each only when that slot's uid is nullish; all other cases give -1.
        val isVirtualRoom = DranoLorState.liveRoom?.mode == 24
        if (isVirtualRoom) {
            return when {
                member?.isMale == true -> {
                    if (isNullish(
                            DranoLorState.liveRoom?.mic_areas?.find { it.mic_num == 2 }?.uid
                        )
                    ) 2 else -1
                }

                member?.isFemale == true -> {
                    if (isNullish(
                            DranoLorState.liveRoom?.mic_areas?.find { it.mic_num == 3 }?.uid
                        )
                    ) 3 else -1
                }

                else -> -1
            }
        } else {
            // A preset slot is returned without checking whether it is free; the ?: 0 only
            // satisfies the nullable type, since null is already excluded.
            if (mInviteMicNum != null && mInviteMicNum != -1) {
                return mInviteMicNum ?: 0
            } else {
                // 自己不是房主时跳过 1 号麦位
                val startPosition =
                    if (DranoLorState.liveRoom?.checkIsOwner(mSelfId) == true) 0 else 1
                // Slots are checked by number (position + 1), from slot 1 for the owner or slot 2
                // otherwise, up to the size of mic_areas; the first with no uid and a state other
                // than 2 wins. Example: an owner, three areas, slot 1 taken and slot 2 empty with
                // state 0, gets 2.
                for (position in (startPosition until (DranoLorState.liveRoom?.mic_areas?.size
                    ?: 0))) {
                    val micArea = DranoLorState.liveRoom?.mic_areas?.find {
                        it.mic_num == position + 1
                    }
                    if (isNullish(micArea?.uid) && micArea?.state != 2) return position + 1
                }
                return -1
            }
        }
    }

    private fun handleMemberMic(member: DranoLorMember?) {
        // The two ifs below test complementary conditions on the same id, so exactly one branch
        // runs per click.
        val selfId = UserSession.getUserId()
        val currentRoomId = DranoLorState.liveRoom?.id
        // 自己点
        if (member?.id == selfId) {
            // 当前 mic_state 为 1 时切为 0，否则切为 1
            val micState = if (member?.mic_state == 1) 0 else 1
            // Turning the mic on first asks for record-audio permission; the repository call
            // happens only when the callback receives true.
            if (micState == 1) {
                PermissionHelper.requestRecordAudio(
                    context,
                    true
                ) {
                    if (it) {
                        mPublicLiveModel.changeMicState(
                            currentRoomId,
                            micState,
                            null,
                        ) { success, _ ->
                            if (success) {
                                // Local state changes only after the server reports success; the
                                // new state 1 is also posted as TypeArgs for other listeners.
                                member?.mic_state = 1
                                mBinding.memberRecyclerView.adapter?.notifyDataSetChanged()
                                // 自己修改麦克风状态
                                EventBus.post(TypeArgs(micState))
                            }
                        }
                    }
                }
            } else {
                mPublicLiveModel.changeMicState(
                    currentRoomId,
                    micState,
                    null,
                ) { success, _ ->
                    if (success) {
                        // On success the member's local mic_state becomes 2, the list is redrawn
                        // and TypeArgs(0) is posted.
                        member?.mic_state = 2
                        mBinding.memberRecyclerView.adapter?.notifyDataSetChanged()
                        // 自己修改麦克风状态
                        EventBus.post(TypeArgs(micState))
                    }
                }
            }
        }
        // 别人点
        if (member?.id != selfId) {
            // The caller is looked up in the room's member list. The owner may mute any member
            // whose mic is open; a manager may mute only audience members. Nothing happens when
            // the target's mic is closed.
            val self = DranoLorState.liveRoom?.getMemberById(selfId)
            // 房主或管理员点别人
            if ((self?.isRoomOwner() == true || (self?.isRoomManager() == true && member?.isAudience() == true))
                && member?.isMicOpen() == true
            ) {
                // Passing the target's id as the third argument makes the change apply to that
                // member, not the caller; only state 0 is ever sent here.
                mPublicLiveModel.changeMicState(
                    currentRoomId,
                    0,
                    member.id
                ) { success, _ ->
                    if (success) {
                        member.mic_state = 2
                        mBinding.memberRecyclerView.adapter?.notifyDataSetChanged()
                        // Runs only inside the success branch; a null member id is sent as an
                        // empty string.
                        LiveEventReporter.reportMutualClickResult(
                            "AudioTrystTriadic",
                            "mute",
                            member.id ?: "",
                            currentRoomId?.parseIntOrNull(),
                            success
                        )
                    }
                }
            }
        }
    }

    private fun start() {
        // Starts one full screen width to the right, not one view width, and moves to 0 over 300
        // ms.
        val animator = ObjectAnimator.ofFloat(
            this, "translationX", ScreenUtils2.screenWidth(context).toFloat(), 0f
        )
        animator.duration = 300
        animator.start()
    }

    fun initViewByData() {
        // Does nothing unless the right panel is visible; showMemberList sets it visible before
        // calling this.
        if (mBinding.rightPanel.visibility != View.VISIBLE) return
        val callingMemberList = ArrayList<DranoLorMember>()
        val audienceMemberList = ArrayList<DranoLorMember>()
        // 选取非仓位用户
        DranoLorState.liveRoom?.member_list?.let {
            for (member in it) {
                // Members who are calling, in a mic slot or hidden are skipped; the rest keep
                // their room order in the audience list.
                if (member.isCalling == true || member.isInMic()) continue
                // 过滤隐身用户
                if (member.is_hidden) continue
                audienceMemberList.add(member)
            }
        }
        // The list mixes String section headers with DranoLorMember rows; each header is added
        // only when its section has members.
        val list = mutableListOf<Any>()
        // 麦上密友
        if (callingMemberList.isNotEmpty()) {
            list.add("麦上密友")
            list.addAll(callingMemberList)
        }
        // 在线用户
        if (audienceMemberList.isNotEmpty()) {
            list.add("在线用户")
            list.addAll(audienceMemberList)
        }
        // Each call builds a new adapter and layout manager, replacing any earlier ones.
        context?.let {
            val adapter = RoomMemberListAdapter(it, list)
            adapter.setListener(object : RoomMemberListAdapter.Listener {
                override fun onInviteMic(member: DranoLorMember) {
                    val isVirtualRoom =
                        DranoLorState.liveRoom?.mode == 24
                    // In mode 24 a -1 gets its own toast and returns; in other modes the next
                    // check handles -1.
                    var availableMicNum = getAvailableMicNum(member)
                    if (isVirtualRoom && availableMicNum == -1) {
                        ToastUtils.showToast("麦上已经有嘉宾啦~")
                        return
                    }
                    if (availableMicNum == -1) {
                        ToastUtils.showToast("麦位已满")
                        return
                    }
                    // The toast appears only when isOK is true; a failed invite shows nothing.
                    mPublicLiveModel.inviteMicNum(
                        DranoLorState.liveRoom?.id,
                        member.id,
                        getAvailableMicNum(member)
                    ) { isOK, _ ->
                        if (isOK) {
                            ToastUtils.showToast("已经邀请对方")
                        }
                    }
                }

                override fun onMicClick(member: DranoLorMember) {
                    handleMemberMic(member)
                }

                override fun onAvatarClick(member: DranoLorMember) {
                    // Hides the panel before passing the member on; if no listener was set, the
                    // click only hides.
                    hide()
                    onClickMember?.onMemberClick(member)
                }

                override fun onDownMic(member: DranoLorMember) {
                    val isVirtualRoom =
                        DranoLorState.liveRoom?.mode == 24
                    if (isVirtualRoom) {
                        // In mode 24 the owner is refused; any other member goes through the
                        // gender-based slot choice. The apply request has no result callback.
                        if (member.isRoomOwner()) {
                            ToastUtils.showToast("主持人已经在麦上啦~")
                            return
                        }
                    }
                    val micNum = getAvailableMicNum(member)
                    if (micNum == -1) {
                        ToastUtils.showToast("麦位已满")
                        return
                    }
                    mPublicLiveModel.applyMicNum(DranoLorState.liveRoom?.id, micNum)
                }

            })
            mBinding.memberRecyclerView.layoutManager = LinearLayoutManager(context)
            mBinding.memberRecyclerView.adapter = adapter
        }
    }

    private fun hide() {
        // Reverses start(): moves from 0 to one screen width to the right over 300 ms.
        val animator = ObjectAnimator.ofFloat(
            this, "translationX", 0f, ScreenUtils2.screenWidth(context).toFloat()
        )
        animator.duration = 300
        animator.start()
        // The listener is added after start(); the view is set GONE when the slide finishes or is
        // cancelled.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    fun setOnClickMemBer(
        onMemberClick: OnMemberClickListener,
    ) {
        // Only one listener is kept, and each call replaces the last one.
        this@PublicLiveMemberListView.onClickMember = onMemberClick
    }

    /**
     * 显示选择列表
     *
     * @param inviteMicNum 邀请的麦位，为 -1 时自动查找空闲麦位
     */
    fun showMemberList(inviteMicNum: Int) {
        // Stored before initViewByData so that slot choices made from this list use it.
        mInviteMicNum = inviteMicNum
        visibility = View.VISIBLE
        mBinding.rightPanel.visibility = View.VISIBLE
        // Tapping the left panel hides the list and posts a DialogArgs request for
        // "friend_dialog".
        mBinding.leftPanel.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                hide()
                EventBus.post(DialogArgs("friend_dialog"))
            }
        })
        // A tap on this view that no child consumes also hides the panel.
        this.setOnClickListener {
            hide()
        }
        // The list is built before the slide starts, and after rightPanel is made visible, because
        // initViewByData returns early while it is not visible.
        initViewByData()
        start()
    }
}
