/*
 * Shows the six mic seats and the action buttons of a fleet in a public live room. The panel
 * appears only when the given room has show_type 18 and the car_queue config switch is on.
 * checkView picks the layout: a user found among the members of DranoLorState.currentRoom gets the
 * seats, filled through bindMicDatas, plus leader or member controls; anyone else gets the create
 * and list buttons. bindMicDatas sends each mic area, keyed by mic_num in mItemMap, to bindData,
 * lockTargetItem or resetTargetItem, and each of these attaches a new seat click listener that
 * forwards to mOperateListener. Buff, expression and sound calls find their seat by the id of the
 * member bound to it.
 */
package com.cydanix.dranolor.dranolor_api.fleet.view

import session.UserSession
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.fleet.dialog.PublicLiveFleetCreateDialog
import com.cydanix.dranolor.dranolor_api.fleet.dialog.PublicLiveFleetRoomListDialog
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.common.event.dranolor.EventExitFleetRoom
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config6.ConfigManager
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.base2.FlowEventBus
import fleet.ui.FleetUiListener
import quararix.QuaraRixManager
import app.dranolor.listener.LiveMemberClickListener
import app.live.room.DranoLorState
import app.log4.Logger2
import app.live.cpgift.NavManager
import app.fleet.FleetController
import app.text.StringUtils as Utils
import app.coroutine2.Globals.ToastUtils

/**
 * Hosts the seats inside itself and receives refreshFleetUI callbacks as a FleetUiListener.
 */
class PublicLiveFleetMicContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FleetUiListener {

    private val TAG = "PublicLiveFleetMicContainer"

    /**
     * Keys 1 to 6 are mic numbers that match PublicLiveMicStateInfo.mic_num. A value is null when
     * the layout has no view for that seat.
     */
    private var mItemMap = HashMap<Int, PublicLiveFleetMicItemView?>()
    /**
     * Every GO, dismiss and mic toggle request goes through this controller.
     */
    private var mPresenter = FleetController()
    private var mOperateListener: LiveMemberClickListener? = null
    private var mSelfId: String? = null
    /**
     * 40dp is only the starting value. The init block replaces it with a width worked out from the
     * screen.
     */
    private var avatarWidth: Int = 40.dp2pxInt()

    private var mView: View? = null
    private var mMicContainer: ConstraintLayout? = null
    private var mLeaderLayout: ConstraintLayout? = null
    private var mMemberLayout: LinearLayout? = null
    private var mIvMicLeader: ImageView? = null
    private var mIvMicMember: ImageView? = null

    /**车队麦位*/
    var item1: PublicLiveFleetMicItemView? = null
    var item2: PublicLiveFleetMicItemView? = null
    var item3: PublicLiveFleetMicItemView? = null
    var item4: PublicLiveFleetMicItemView? = null
    var item5: PublicLiveFleetMicItemView? = null
    var item6: PublicLiveFleetMicItemView? = null

    /**车队功能按钮*/
    private var flGO: FrameLayout? = null
    private var flDismiss: FrameLayout? = null
    private var flQuit: FrameLayout? = null
    private var flCreate: FrameLayout? = null
    private var flList: FrameLayout? = null

    init {
        // Passing this as the root attaches the inflated layout to the container, so the
        // findViewById lookups below search this view's own tree.
        mView = View.inflate(context, R.layout.fragment_live_fleet_mic, this)

        mMicContainer = mView?.findViewById(R.id.cl_mic_container)
        mLeaderLayout = mView?.findViewById(R.id.cl_leader)
        mMemberLayout = mView?.findViewById(R.id.ll_member)
        mIvMicLeader = mView?.findViewById(R.id.iv_mic_leader)
        mIvMicMember = mView?.findViewById(R.id.iv_mic_member)

        item1 = mView?.findViewById(R.id.PublicLiveFleetMicItemView_1)
        item2 = mView?.findViewById(R.id.PublicLiveFleetMicItemView_2)
        item3 = mView?.findViewById(R.id.PublicLiveFleetMicItemView_3)
        item4 = mView?.findViewById(R.id.PublicLiveFleetMicItemView_4)
        item5 = mView?.findViewById(R.id.PublicLiveFleetMicItemView_5)
        item6 = mView?.findViewById(R.id.PublicLiveFleetMicItemView_6)
        // Fills keys 1 to 6 in order. Lookups that run later with key 0 or any key above 6 find no
        // seat and do nothing.
        mItemMap[1] = item1
        mItemMap[2] = item2
        mItemMap[3] = item3
        mItemMap[4] = item4
        mItemMap[5] = item5
        mItemMap[6] = item6
        // Subtracts 16, 79 and 9dp of fixed space and six 4dp gaps from the screen width, then
        // shares the rest among six seats. With density 1 and a 360px screen: 360-16-79-9-24 =
        // 232, and 232/6 = 38.67, which truncates to 38.
        avatarWidth = ((ScreenUtils2.getScreenWidth(context) - 16.dp2pxInt() - 79.dp2pxInt() - 9.dp2pxInt() - 4.dp2pxInt() * 6) / 6f).toInt()
        mItemMap.forEach {
            it.value?.apply {
                // The avatar is drawn 10dp smaller than its cell, so a 38px cell gets a 28px
                // avatar.
                setAvatarSize(avatarWidth - 10.dp2pxInt())
                this.avatarView()?.setAvatarMargin(5.dp2pxInt(), 3.dp2pxInt())
                this.avatarView()?.setPadding(0, 0)
                this.avatarView()?.setMicEffectSize(10.dp2pxInt())
                this.avatarView()?.setMicEffectPadding(4.dp2pxInt(), 8.dp2pxInt())
                // Shrinks the mic-closed icon to 12dp with 10dp right and bottom margins.
                // Assigning layoutParams back is what makes the view take the changed values.
                val lp = micCloseView()?.layoutParams as? ViewGroup.MarginLayoutParams
                lp?.rightMargin = 10.dp2pxInt()
                lp?.bottomMargin = 10.dp2pxInt()
                lp?.width = 12.dp2pxInt()
                lp?.height = 12.dp2pxInt()
                micCloseView()?.layoutParams = lp
            }
        }

        /**车队功能按钮*/
        flGO = mView?.findViewById(R.id.btn_go)
        flDismiss = mView?.findViewById(R.id.btn_dismiss)
        flQuit = mView?.findViewById(R.id.btn_quit)
        flCreate = mView?.findViewById(R.id.btn_create)
        flList = mView?.findViewById(R.id.btn_list)


        mSelfId = UserSession.getSelfId()

        initListener()
    }

    /**
     * Finds the seat by mic_num and binds the member to it. When info or mic_num is null the key
     * is 0, no seat matches, and nothing is bound. onDealState is accepted but not read here.
     */
    private fun bindData(info: PublicLiveMicStateInfo?, member: DranoLorMember?, mine: Boolean, isSpeaking: Boolean = false, onDealState: Boolean = false) {
        Logger2.info(TAG, "bindData :: member" + member?.nickname)
        var itemPosition = info?.mic_num?:0
        val micItemView = mItemMap.get(info?.mic_num?:0)
        micItemView?.apply {
            bindData(member = member, mine = mine, info = info, isSpeaking = isSpeaking)
        }
        // Replaces any earlier listener on the seat. The anonymous listener reads mOperateListener
        // when it is clicked, so a listener set after binding still receives the clicks.
        mItemMap[info?.mic_num?:0]?.setItemOperateListener(object : PublicLiveFleetMicItemView.MicItemOperateListener {
            override fun onItemClick(member: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(itemPosition, member, info, PublicLiveFleetMicContainer::class.java)

            }

        })
    }

    private fun initListener() {
        // Sends the pk_id of the current room to leaveFleet. The id may be null if the room or its
        // ext is missing.
        flGO?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val room = DranoLorState.currentRoom
                val pkId = room?.ext?.pk_id
                mPresenter.leaveFleet(pkId)
            }
        })

        // The leader icon and the member icon both run the same toggle. checkView decides which of
        // the two is shown.
        mIvMicLeader?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                switchMicState()
            }
        })

        mIvMicMember?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                switchMicState()
            }
        })

        flDismiss?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val room = DranoLorState.currentRoom
                val pkId = room?.ext?.pk_id
                mPresenter.dismissFleet(pkId)
            }
        })

        flQuit?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The quit reason is reported as "click_quit". EventExitFleetRoom is emitted only
                // when the callback reports true.
                QuaraRixManager.quitFleetRoom(DranoLorState.currentRoom, "click_quit") {
                    if (it) {
                        FlowEventBus.tryEmit(EventExitFleetRoom())
                    }
                }
            }
        })

        flList?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavManager.showDialog(PublicLiveFleetRoomListDialog())
            }
        })

        flCreate?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavManager.showDialog(PublicLiveFleetCreateDialog())
            }
        })
    }

    /**
     * Locks the seat, passing its mic number and a zero-based position, so mic 3 becomes (3, 2).
     * It then attaches the same click forwarding that bindData uses.
     */
    private fun lockTargetItem(info: PublicLiveMicStateInfo?) {
        var itemPosition = info?.mic_num?:0
        mItemMap.get(info?.mic_num?:0)?.lock(
            itemPosition,
           itemPosition - 1,
            info,
            true
        )
        mItemMap[info?.mic_num?:0]?.setItemOperateListener(object :
            PublicLiveFleetMicItemView.MicItemOperateListener {
            override fun onItemClick(member: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(
                    itemPosition,
                    member,
                    info,
                    PublicLiveFleetMicContainer::class.java
                )

            }
        })
    }

    /**
     * Clears every seat, using its own key as the mic number and its last mMicStateInfo, so a seat
     * keeps its mic state info while losing its member.
     */
    private fun resetAllItem() {
        mItemMap.forEach {
            it.value?.resetData(it.key, it.key - 1, it.value?.mMicStateInfo, true)
            it.value?.setItemOperateListener(object :
                PublicLiveFleetMicItemView.MicItemOperateListener {
                override fun onItemClick(member: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                    mOperateListener?.clickRoot(
                        it.key,
                        member,
                        info,
                        PublicLiveFleetMicContainer::class.java
                    )

                }
            })
        }
    }

    /**
     * Clears one seat found by mic_num with the new info. A null mic_num maps to key 0 and does
     * nothing.
     */
    private fun resetTargetItem(info: PublicLiveMicStateInfo?) {
        var itemPosition = info?.mic_num?:0
        mItemMap.get(info?.mic_num?:0)?.resetData(itemPosition, itemPosition - 1, info, true)
        mItemMap[info?.mic_num?:0]?.setItemOperateListener(object : PublicLiveFleetMicItemView.MicItemOperateListener {
            override fun onItemClick(member: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(itemPosition, member, info, PublicLiveFleetMicContainer::class.java)

            }
        })
    }

    /**
     * Works only when the current user is in a mic seat of the current room. An open mic sends
     * type 0 and a closed one sends type 1, so each click asks for the opposite state.
     */
    private fun switchMicState() {
        val room = DranoLorState.currentRoom
        val roomId = room?.id
        DranoLorState.currentRoom?.getMicMemberById(UserSession.getSelfId())?.let {

            val isMine = it.isMicOpen()

            val type = if (isMine) 0 else 1


            // A nullish room id sends no request. The result callback is empty, so the icons
            // change only on a later checkView.
            if (!Utils.isNullish(roomId)) {
                mPresenter.toggleMic(roomId, type) {

                }
            }

        } ?: run {
            ToastUtils.showToast("你还没上麦呦~")
        }
    }

    /**
     * A null or empty mic_areas list resets all seats but leaves every seat's visibility as it
     * was.
     */
    fun bindMicDatas(room: DranoLorRoom?) {
        if (room?.mic_areas.isNullOrEmpty()) {
            resetAllItem()
        } else {
            room?.mic_areas?.forEach {
                //是否有人
                if (!Utils.isNullish(it.uid)) {
                    // Matches the seat uid against member_list. A uid with no matching member
                    // clears the seat instead of binding it.
                    var member = room?.member_list?.find { inner -> inner.id == it.uid }
                    if (member != null) {
                        bindData(it, member, false, true, false)
                    } else {
                        resetTargetItem(it)
                    }
                } else {
                    //是否锁麦
                    if (it.state == 2) {
                        lockTargetItem(it)
                    } else {
                        resetTargetItem(it)
                    }
                }
            }

            // 车队麦位数量为 6 个
            if (room?.mic_areas?.size ?: 0 < mItemMap.size) {
                var num = (room?.mic_areas?.size ?: 0) + 1
                for (index in 1 until num) {
                    mItemMap[index]?.visibility = View.VISIBLE
                }
                for (index in num..mItemMap.size + 1) {
                    mItemMap[index]?.visibility = View.GONE
                }
            } else {
                mItemMap.forEach {
                    it.value?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * show_type and pk_room come from the room argument. Membership, ownership and the seats come
     * from DranoLorState.currentRoom, so the two rooms can differ.
     */
    fun checkView(room: DranoLorRoom?, from: String?) {
        val conf: AppConfiguration? = ConfigManager.configPrefRaw.get()
        val fleetSwitch = conf?.tt_ab_switch?.car_queue?.is_switch_on ?: false

        val fleetInfoIsNull = DranoLorState.currentRoom == null
        val selfInRoom = DranoLorState.currentRoom?.getMemberById(UserSession.getSelfId()) != null
        val pkRoomId = room?.pk_room?.id

        Logger2.info(TAG, "checkView :: from: $from ,fleet info is empty : $fleetInfoIsNull , self is in room: $selfInRoom,fleetSwitch: $fleetSwitch, pkRoomId: $pkRoomId")
        // A missing config or switch counts as off, which hides the whole panel.
        if (room?.show_type == 18 && fleetSwitch) {
            visibility = View.VISIBLE
            // 我在房间中
            DranoLorState.currentRoom?.getMemberById(UserSession.getSelfId())?.let {
                mMicContainer?.visibility = View.VISIBLE
                bindMicDatas(DranoLorState.currentRoom)
                // The owner sees the leader layout. When the owner is not seated, the mic icon is
                // INVISIBLE and keeps its space, while the member icon uses GONE and gives its
                // space up.
                if (DranoLorState.currentRoom?.checkIsOwner(UserSession.getSelfId()) == true) {
                    mLeaderLayout?.visibility = View.VISIBLE
                    mMemberLayout?.visibility = View.GONE

                    if (it.isInMic()) {
                        mIvMicLeader?.visibility = View.VISIBLE
                        mIvMicLeader?.setImageResource(if (it.isMicOpen()) R.drawable.friend_live_mic_show else R.drawable.friend_live_mic_hide)
                    } else {
                        mIvMicLeader?.visibility = View.INVISIBLE
                    }
                } else {
                    mLeaderLayout?.visibility = View.GONE
                    mMemberLayout?.visibility = View.VISIBLE

                    if (it.isInMic()) {
                        mIvMicMember?.visibility = View.VISIBLE
                        mIvMicMember?.setImageResource(if (it.isMicOpen()) R.drawable.friend_live_mic_show else R.drawable.friend_live_mic_hide)
                    } else {
                        mIvMicMember?.visibility = View.GONE
                    }
                }
                flCreate?.visibility = View.GONE
                flList?.visibility = View.GONE
            } ?: run {
                // 是否可以创建车队
                val hasFleet = room?.getMemberById(UserSession.getSelfId())?.canCreateFleet == true
                flCreate?.visibility = if (hasFleet) View.VISIBLE else View.GONE
                flList?.visibility = View.VISIBLE
                mMicContainer?.visibility = View.GONE
            }
        } else {
            visibility = View.GONE
        }
        // This checks mMicContainer and not the panel itself. Hiding only the panel leaves
        // mMicContainer's last visibility in place, so it does not emit the event on its own.
        if (mMicContainer?.visibility != View.VISIBLE) {
            FlowEventBus.tryEmit(MicContainerDismissEvent())
        }
    }

    /**
     * Seats with a nullish bound id are skipped, so a null targetId cannot match an empty seat
     * whose id is also null.
     */
    fun hiddenBuff(targetId: String?) {
        mItemMap.forEach {
            val targetItem = it.value
            if (!Utils.isNullish(targetItem?.getBindData()?.id)) {
                if (targetItem?.getBindData()?.id == targetId) {
                    targetItem?.hiddenBuff()
                }
            }
        }
    }

    /**
     * Stored once and read at click time by every seat listener created above.
     */
    fun setItemOperateListener(onClickListener: LiveMemberClickListener?) {
        mOperateListener = onClickListener
    }

    /**
     * Shows the buff on each seat whose bound id equals targetId. Empty seats are skipped for the
     * same reason as in hiddenBuff.
     */
    fun showBuff(targetId: String?, buffBean: SkillBuffBean?) {
        mItemMap.forEach {
            val targetItem = it.value
            if (!Utils.isNullish(targetItem?.getBindData()?.id)) {
                if (targetItem?.getBindData()?.id == targetId) {
                    targetItem?.showBuff(buffBean)
                }
            }
        }
    }

    /**
     * Checks every speaking id against all six seats. The sound effect plays only where the bound
     * member passes checkMicStatus(1), so a speaker the check rejects shows nothing.
     */
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        speakIds.forEach { speakId ->
            mItemMap.forEach {
                val targetItem = it.value
                if (targetItem?.getBindData()?.id == speakId) {
                    if (targetItem?.getBindData()?.checkMicStatus(1) == true) {
                        targetItem?.notifySoundEffect()
                    }
                }
            }

        }

    }

    /**
     * Passes the SVGA name, result resource and optional GIF URL to the matching seat. Empty seats
     * are skipped as in showBuff.
     */
    fun showRandomExpression(targetId: String?, svgaName: String?, resultResId: Int?, gifUrl: String? = null) {
        mItemMap.forEach {
            val targetItem = it.value
            if (!Utils.isNullish(targetItem?.getBindData()?.id)) {
                if (targetItem?.getBindData()?.id == targetId) {
                    targetItem?.showRandomExpression(svgaName, resultResId, gifUrl)
                }
            }
        }
    }

    /**
     * Each fleet UI refresh reruns the full visibility and binding pass, tagged "refreshFleetUI"
     * in the log.
     */
    override fun refreshFleetUI(room: DranoLorRoom?) {
        checkView(room, "refreshFleetUI")
    }

    /**
     * Passes the release call to every seat. Seats missing from the layout are skipped by the
     * null-safe call.
     */
    fun releaseGtv() {
        mItemMap.forEach {
            it.value?.releaseGtv()
        }
    }

    /**
     * checkView posts this on FlowEventBus whenever the mic container ends up not visible.
     */
    class MicContainerDismissEvent : BaseBean()
}
