/*
 * Shows a score bar between the current room and its PK opponent room, plus a mic button that only
 * room owners or managers may use. bindData refreshes the mic icon and its click handler, then the
 * scores, then makes the view visible. refreshPkProgressValue can also be called on its own when
 * scores change. All data is read from DranoLorState.liveRoom at call time. The own side's share
 * of the total is clamped, passed to progressView, and used after layout to place rightIcon along
 * the bar. release only sets the view to GONE.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.room.DranoLorState
import roominvite.RoomInviteApiProvider
import session.UserSession
import app.coroutine2.Globals.ToastUtils
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicPrileTecFamilyGameOperationViewBinding
import com.cydanix.member.common.utils.NoDoubleClickListener

class PKFamilyGameOperationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mBinding: PublicPrileTecFamilyGameOperationViewBinding? = null
    private val MAX_PROGRESS = 0.66f
    private val MIN_PROGRESS = 0.34f
    /**
     * Last clamped share of the own side, starting at an even split.
     */
    private var mCurrentProgress = 0.5f


    init {
        mBinding = PublicPrileTecFamilyGameOperationViewBinding.inflate(LayoutInflater.from(context), this, true)
        initView();
    }

    private fun initView() {
        val uri1 = ResourceIds.pk_family_progress_left
        val uri2 = ResourceIds.pk_family_progress_right
        val uri3 = ResourceIds.pk_family_progress_anchor
        mBinding?.progressView?.bindData(uri1, uri2, uri3)
    }


    // Keeps the progress within [MIN_PROGRESS, MAX_PROGRESS]
    private fun setMCurrentProgress(progress: Float) {
        // Example: a share of 0.9 becomes 0.66 and 0.1 becomes 0.34, while 0.5 is kept.
        if (progress > MAX_PROGRESS) {
            mCurrentProgress = MAX_PROGRESS
            return
        }
        if (progress < MIN_PROGRESS) {
            mCurrentProgress = MIN_PROGRESS
            return
        }
        mCurrentProgress = progress
    }

    private fun updateProgressAnchorView(progress: Float) {
        val width = width
        val visualHalfIconWidth = mBinding?.rightIcon?.width ?: 0
        // The full icon width is halved with integer division, which centres the icon on the share
        // point. Example: width 1000, icon 41, progress 0.5 gives 500 - 20 = 480.
        val transX = width * progress - visualHalfIconWidth / 2
        mBinding?.rightIcon?.x = transX
    }

    fun bindData() {
        refreshMicOpenState()
        refreshPkProgressValue()
        visibility = View.VISIBLE
    }

    fun refreshMicOpenState() {
        val room = DranoLorState.liveRoom
        // Only audio_status 1 counts as open. A null room or any other value shows the closed
        // icon.
        val isOpenMic = room?.audio_status == 1
        mBinding?.leftIcon?.setImageResource(
            if (isOpenMic) ResourceIds.ic_pk_mic_open else ResourceIds.ic_pk_mic_close
        )
        // A new listener replaces the old one on each refresh.
        mBinding?.leftIcon?.setOnClickListener(object : NoDoubleClickListener() {


            override fun onNoDoubleClick(v: View?) {
                val room = DranoLorState.liveRoom
                val member = room?.getMemberById(UserSession.getUserId())
                // A missing room or missing member counts as no permission.
                val isRoomManager = if (room == null || member == null) false else member.isRoomOwnerOrManager()
                if (!isRoomManager) {
                    ToastUtils.showToast("只有家族长或副家族长可操作")
                    return
                }
                val room1 = DranoLorState.liveRoom
                // Read again at click time, so the operation follows the current state: 2 when
                // open, 1 when closed.
                val isOpenMic = room1?.audio_status == 1
                val op = if (isOpenMic) 2 else 1;
                // The callback only shows a toast on success. The icon changes only when
                // refreshMicOpenState runs again.
                RoomInviteApiProvider.roomInviteApi.setRoomOperation(DranoLorState.liveRoom?.id, op) { isSuccess, msg ->
                    if (isSuccess) {
                        ToastUtils.showToast("操作成功")
                    }
                }
            }
        })
    }

    fun refreshPkProgressValue() {
        // Missing progress info on either side counts as a score of 0.
        val selfScore = DranoLorState.liveRoom?.ext?.pk_progress_info?.scores ?: 0L
        val otherScore = DranoLorState.liveRoom?.pk_room?.ext?.pk_progress_info?.scores ?: 0L
        mBinding?.leftText?.text = "${DranoLorState.liveRoom?.title_theme}:${selfScore}"
        mBinding?.rightText?.text = "${DranoLorState.liveRoom?.pk_room?.title_theme}:${otherScore}"
        val sum = selfScore + otherScore
        // Example: 300 against 100 gives 0.75, which is clamped to 0.66. When both scores are 0
        // the bar stays at 0.5.
        val percent = if (sum == 0L) 0.5f else selfScore.toFloat() / sum
        setMCurrentProgress(percent)
        mBinding?.progressView?.updateProgress(mCurrentProgress)
        // Deferred with post so the width used for the anchor comes from a measured layout rather
        // than 0.
        post { updateProgressAnchorView(mCurrentProgress) }
    }

    /**
     * Hides the view only. The stored progress and listeners stay until the next bindData.
     */
    fun release() {
        visibility = View.GONE

    }
}
