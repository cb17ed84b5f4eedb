/*
 * Renders the top bar of a live room and wires up its buttons. initViewByData takes the room,
 * shows up to three avatars and a count of members who are neither on mic nor hidden, and decides
 * whether the end-game button is visible. Button taps go out as dialog requests on the event bus,
 * or as a confirm dialog that ends the game through the game helper. The button rules read the
 * global live-room state as well as the room passed in. notifyNetHeartBeats separately toggles a
 * network-status icon.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveTtGameTopViewBinding
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.HintDialogFactory
import app.base2.EventBus
import app.route.args.DialogArgs
import config.GameDefaults
import live.game.manager.PublicLiveGameHelper
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.live.cpgift.NavManager
import session.UserSession
import app.coroutine2.Globals.ToastUtils

class PublicLiveTTGameTopView : ConstraintLayout {
    private var mBinding: PublicLiveTtGameTopViewBinding? = null
    private var mCurrentMember: Member? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        mBinding = PublicLiveTtGameTopViewBinding.inflate(LayoutInflater.from(context), this@PublicLiveTTGameTopView, true)
        mCurrentMember = UserSession.getInstance().currentMember
    }

    /**
     * Shrinks the view to 80% over 80 ms, then the end action scales it back to full size over
     * another 80 ms. The whole press feedback takes 160 ms.
     */
    private fun clickAnimate(view: View?) {
        view?.animate()?.scaleX(0.8f)?.scaleY(0.8f)?.setDuration(80)?.withEndAction{
            view.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(80)?.start()
        }?.start()
    }

    /**
     * This may be called again whenever room data changes. Each call re-reads the session member,
     * recomputes every visibility and replaces the click listeners instead of stacking them.
     */
    fun initViewByData(room: DranoLorRoom?) {
        mCurrentMember = UserSession.getInstance().getCurrentMember()

        var memberList = room?.member_list

        // This is null when the room or its member list is null, and empty when no member
        // qualifies; either way the panel is hidden. For example, 5 members with 2 on mic and 1
        // hidden leave 2 entries.
        val noMicMembers = if (room != null && memberList != null) {
            val mList = mutableListOf<DranoLorMember>()
            for (item in memberList) {
                if (!item.isInMic() && !item.is_hidden) {
                    mList.add(item)
                }
            }
            mList
        } else {
            null
        }

        mBinding?.stateLinearPanel?.visibility = if (noMicMembers?.isNotEmpty() == true) View.VISIBLE else View.GONE
        // All three avatar slots are reset first, so avatars from an earlier, longer list do not
        // stay visible.
        mBinding?.topImage1?.visibility = View.GONE
        mBinding?.topImage2?.visibility = View.GONE
        mBinding?.topImage3?.visibility = View.GONE

        // Only indices 0 to 2 get an avatar slot; any further members show up only in the count
        // text.
        noMicMembers?.forEachIndexed { index, item ->
            if (index == 0) {
                mBinding?.topImage1?.visibility = View.VISIBLE
                ImageLoader.loadImage(mBinding?.topImage1, item.avatar_url, isCircle = true)
            }

            if (index == 1) {
                mBinding?.topImage2?.visibility = View.VISIBLE
                ImageLoader.loadImage(mBinding?.topImage2, item.avatar_url, isCircle = true)
            }

            if (index == 2) {
                mBinding?.topImage3?.visibility = View.VISIBLE
                ImageLoader.loadImage(mBinding?.topImage3, item.avatar_url, isCircle = true)
            }
        }

        // The text uses the size of the whole filtered list, so 7 qualifying members read 7 even
        // though three avatars are shown.
        if ((noMicMembers?.size ?: 0) > 0) {
            mBinding?.topText?.text = noMicMembers?.size.toString() + "人围观"
            mBinding?.topText?.visibility = View.VISIBLE
        } else {
            mBinding?.topText?.visibility = View.GONE
        }

        mBinding?.stateLinearPanel?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                EventBus.post(DialogArgs("member_list"))
            }
        })

        mBinding?.topImage5?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickAnimate(mBinding?.topImage5)
                EventBus.post(DialogArgs("top_menu"))
            }
        })


        mBinding?.topImage7?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickAnimate(mBinding?.topImage7)
                EventBus.post(DialogArgs("friend_dialog"))
            }
        })

        // The member is looked up in the room argument, while the mode, league and family checks
        // below read the global live room.
        val currentLiveMember = room?.getMemberById(mCurrentMember?.id)
        // The button is shown for owners or managers when the mode is 20 or the room is a league
        // room. It is also shown in a family room for family_role 1, 4, 5 or 6, and for owners or
        // managers in mode 50. Every other case hides it.
        mBinding?.topImage4?.let {
            val showGameCloseBtn = (DranoLorState.liveRoom?.mode == 20) || (DranoLorState.liveRoom?.isLeagueRoom() == true)
            if (showGameCloseBtn && currentLiveMember?.isRoomOwnerOrManager() == true) {
                it.visibility = View.VISIBLE
            } else if (DranoLorState.liveRoom?.isFamilyRoom() == true &&
                (currentLiveMember?.family_role == 4 || currentLiveMember?.family_role == 6 ||
                    currentLiveMember?.family_role == 1 || currentLiveMember?.family_role == 5)) {
                it.visibility = View.VISIBLE
            } else if (DranoLorState.liveRoom?.mode == 50 &&
                currentLiveMember?.isRoomOwnerOrManager() == true) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }

        mBinding?.topImage4?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickAnimate(mBinding?.topImage4)
                // With show_type 14 the tap shows a toast and returns before any dialog opens.
                val isPk = DranoLorState.liveRoom?.show_type == 14
                if (isPk) {
                    ToastUtils.showToast("游戏pk中不能关闭")
                    return
                }

                // The positive button does nothing; only the negative button ends the game.
                NavManager.showDialog(HintDialogFactory.hintDialog {
                    title("确定终止对局吗？")
                    positiveButton("再想想") { }
                    negativeButton("确定") {
                        val gameId = DranoLorState.liveRoom?.id
                        // If the room carries no sud game id, the configured default is used, so
                        // the end call always receives a game id string.
                        val sudGameId = DranoLorState.liveRoom?.ext?.sud_info?.sud_game_id ?: GameDefaults.getDefaultSudGameId()
                        PublicLiveGameHelper.callEndGame(gameId, sudGameId.toString())
                    }
                })
            }
        })
    }

    /**
     * The icon is hidden only when connected with a delay below 50. A delay of exactly 50, or any
     * disconnected state, shows it.
     */
    fun notifyNetHeartBeats(isConnected: Boolean, delayTime: Long) {
        if (isConnected && delayTime < 50) {
            mBinding?.topImage6?.hide()
        } else {
            mBinding?.topImage6?.show()
        }
    }
}
