/*
 * Fills the top bar of a public live game room. initViewByData writes the title, lock icon and
 * room id from a DranoLorRoom, shows up to three avatars and a count of members who are neither on
 * mic nor hidden, and sets the click handlers. Three handlers only post DialogArgs keys on
 * EventBus, so whoever listens opens those dialogs. The close button's visibility and its end-game
 * action read the current member from UserSession and the live room from DranoLorState, so they
 * depend on that shared state when the view is bound and when it is clicked.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.route.args.DialogArgs
import app.base2.EventBus
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveGameTopViewBinding
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.HintDialogFactory
import config.GameDefaults
import live.game.manager.PublicLiveGameHelper
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.coroutine2.Globals.ToastUtils
import session.UserSession

/**
 * Top bar for a public live game room, filled from DranoLorRoom data by initViewByData.
 */
class PublicLiveGameTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, ) : ConstraintLayout(context, attrs) {

    /**
     * Read again on every initViewByData call, so host checks use the member signed in at the
     * latest bind, not only the one at construction.
     */
    private var mCurrentMember: Member? = null
    private var mBinding: PublicLiveGameTopViewBinding? = null

    init {
        // Inflating with attachToRoot true makes the layout's views children of this
        // ConstraintLayout.
        mBinding =
            PublicLiveGameTopViewBinding.inflate(LayoutInflater.from(context), this, true)
        mCurrentMember = UserSession.getInstance().getCurrentMember()
    }

    fun initViewByData(data: DranoLorRoom?) {
        mBinding?.textView3?.text = data?.title_theme
        // Only an explicit true shows the lock icon, so null data or a null lock_state hides it.
        if (data?.lock_state == true) {
            mBinding?.image6?.show()
        } else {
            mBinding?.image6?.hide()
        }
        mBinding?.textView2?.text = "房间号:" + data?.id
        mCurrentMember = UserSession.getInstance().getCurrentMember()
        val memberList =
            data?.member_list?.filter { member -> member.isInMic() != true && member.is_hidden != true }
        mBinding?.stateLayout?.visibility =
            if (memberList.isNullOrEmpty()) View.GONE else View.VISIBLE
        // All three slots are hidden first so a rebind with fewer members leaves no old avatar
        // showing. Indexes 0 to 2 fill image1 to image3, and later members only raise the counter.
        var iAvatarIndex = 0
        mBinding?.image1?.visibility = View.GONE
        mBinding?.image2?.visibility = View.GONE
        mBinding?.image3?.visibility = View.GONE
        memberList?.forEach { member ->
            when (iAvatarIndex) {
                0 -> {
                    mBinding?.image1?.visibility = View.VISIBLE
                    ImageLoader.loadImage(mBinding?.image1, member.avatar_url, 0, true)
                }
                1 -> {
                    mBinding?.image2?.visibility = View.VISIBLE
                    ImageLoader.loadImage(mBinding?.image2, member.avatar_url, 0, true)
                }
                2 -> {
                    mBinding?.image3?.visibility = View.VISIBLE
                    ImageLoader.loadImage(mBinding?.image3, member.avatar_url, 0, true)
                }
                else -> {}
            }
            iAvatarIndex++
        }
        // The count comes from the whole filtered list, so seven watchers show 7 even though only
        // three avatars appear.
        if ((memberList?.size ?: 0) > 0) {
            mBinding?.textView1?.text = memberList?.size.toString() + "人围观"
            mBinding?.textView1?.visibility = View.VISIBLE
        } else {
            mBinding?.textView1?.visibility = View.GONE
        }
        // Each bind sets these listeners again, replacing the earlier ones.
        mBinding?.stateLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                EventBus.post(DialogArgs("member_list"))
            }
        })
        mBinding?.image7?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                EventBus.post(DialogArgs("top_menu"))
            }
        })
        mBinding?.image8?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                EventBus.post(DialogArgs("friend_dialog"))
            }
        })
        // Finds the current user in this room's member list. A null result makes isHostUser false
        // and fails every family_role check below. With no live room in DranoLorState, the close
        // button stays gone whatever the role.
        val roomOwnerOrManager = data?.getMemberById(mCurrentMember?.id)
        val isHostUser = (roomOwnerOrManager?.isRoomOwnerOrManager() == true)
        // The close button is shown to hosts in modes 20/28/50 and league rooms, and to family roles 1/4/5/6 in family rooms
        mBinding?.image4?.let { closeIv ->
            closeIv.visibility =
                DranoLorState.getLiveRoom()?.let { liveRoom ->
                    (if (((liveRoom.mode == 20 || liveRoom.isLeagueRoom()) && isHostUser)
                        || (liveRoom.isFamilyRoom() && (roomOwnerOrManager?.family_role == 4
                            || roomOwnerOrManager?.family_role == 6
                            || roomOwnerOrManager?.family_role == 1
                            || roomOwnerOrManager?.family_role == 5))
                        || (liveRoom.mode == 50 && isHostUser)
                        || (liveRoom.mode == 28 && isHostUser)) View.VISIBLE else View.GONE)
                } ?: View.GONE
        }
        mBinding?.image4?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // show_type is read when the button is clicked, not at bind. A value of 14 shows a
                // toast and blocks closing; any other value opens a confirmation dialog.
                val isGameOpen =  DranoLorState.getLiveRoom()
                    ?.show_type == 14
                if (isGameOpen) {
                    ToastUtils.showToast("游戏pk中不能关闭")
                } else {
                    NavManager.showDialog(
                        HintDialogFactory.createTextHintDialog {
                            setTitle("确定终止对局吗？")
                            // The positive button has an empty action, so the game ends only
                            // through the negative button.
                            positiveButton("再想想") {}
                            negativeButton("确定") {
                                val liveRoomId = DranoLorState.getLiveRoom()?.id
                                // If the room, ext, sud_info or sud_game_id is missing, the id
                                // from GameDefaults is used. The room id can still be null and is
                                // passed on as it is.
                                val sudGameId: Long =
                                    DranoLorState.getLiveRoom()?.ext
                                        ?.sud_info?.sud_game_id
                                        ?: GameDefaults.getDefaultSudGameId()

                                PublicLiveGameHelper.
                                    callEndGame(liveRoomId,sudGameId.toString())
                            }
                        })
                }
            }
        })
    }
}
