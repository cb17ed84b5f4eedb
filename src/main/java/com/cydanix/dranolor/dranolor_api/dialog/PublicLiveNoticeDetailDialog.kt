package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import app.api.service.DranoLorApi
import app.live.room.DranoLorState
import app.net.request.enqueueCall
import app.network.ApiClient
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveEditTopicBody
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogNoticeDetailBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import session.UserSession

/**
 * The room's notice (its bulletin board), opened by the top bar's notice tab ("room_notice"). Everyone
 * reads it; the room's owner and managers edit it and submit it with the room's slogan edit
 * (edit_slogan with bulletin_board), after which the room shows the new notice.
 */
class PublicLiveNoticeDetailDialog : BaseDialogFragment() {

    private var mBinding: PublicLiveDialogNoticeDetailBinding? = null

    companion object {
        fun newInstance(): PublicLiveNoticeDetailDialog = PublicLiveNoticeDetailDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = PublicLiveDialogNoticeDetailBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        val binding = mBinding ?: return
        val room = DranoLorState.getLiveRoom()
        val selfId = UserSession.getUserId()
        val canEdit = room?.checkIsOwner(selfId) == true || room?.getMemberById(selfId)?.isRoomOwnerOrManager() == true
        // The title is the top bar's own: a league room's notice is the league's.
        binding.textTitle.text = if (room?.isLeagueRoom() == true) "联盟公告" else "公告"
        binding.inputContent.setText(room?.bulletin_board)
        binding.inputContent.isEnabled = canEdit
        binding.imageClear.isVisible = canEdit
        binding.textSubmit.isVisible = canEdit
        binding.imageClear.setOnClickListener { binding.inputContent.setText("") }
        binding.textCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.textSubmit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                saveNotice(binding.inputContent.text.toString().trim())
            }
        })
    }

    private fun saveNotice(notice: String) {
        val room = DranoLorState.getLiveRoom() ?: return
        val body = PublicLiveEditTopicBody().apply {
            room_id = room.id?.toIntOrNull()
            bulletin_board = notice
        }
        ApiClient.getDefaultService(DranoLorApi::class.java).editSlogan(body).enqueueCall {
            // Only an answered edit closes the dialog; a failed one leaves the text to send again.
            onResponse { _, _ ->
                room.bulletin_board = notice
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        super.onStart()
    }
}
