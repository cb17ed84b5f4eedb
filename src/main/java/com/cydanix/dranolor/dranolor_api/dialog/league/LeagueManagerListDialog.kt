/*
 * Shows the members returned by queryFamilyRank for the current live room, lets the user pick one
 * to remove after a confirmation prompt, and can hand off to a search dialog. onCreateView
 * inflates once, wires the views in initView, then loadManagerList fills the adapter. A tap on an
 * item goes to removeConfirm, then to cancelManager, which reloads the list on success.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.live.room.DranoLorState as RoomState
import app.text.isNullish
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveLeagueManagerListBinding
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.LeagueManagerListAdapter
import com.cydanix.dranolor.dranolor_api.family.bean.MemberListWrapper
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseDialogFragment
import family.api.SelvoFenHolder

class LeagueManagerListDialog : BaseDialogFragment() {
    /**
     * Kept across view recreation, so later onCreateView calls reuse this view instead of
     * inflating again.
     */
    private var mBinding: DialogPublicLiveLeagueManagerListBinding? = null
    private var mManagerListAdapter: LeagueManagerListAdapter? = null

    //取消联盟管理员
    fun cancelManager(userId: String?) {
        // A null id returns silently, with no toast or request.
        if (userId == null) {
            return
        }
        val roomId = RoomState.getLiveRoom()?.id
        // The room id is read fresh from the live room state on each call, and a missing one stops
        // the request.
        if (roomId.isNullish) {
            ToastUtils.showToast("没有房间ID")
            return
        }
        // Only a successful result reloads the list; on failure the list stays as it was and
        // nothing is shown.
        SelvoFenHolder.selvoFen.sendFamilyInvite(roomId, userId, 2) { success, _ ->
            if (success) {
                loadManagerList()
            }
        }
    }

    private fun initView() {
        mBinding?.closeIcon?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding?.listView?.layoutManager = LinearLayoutManager(context)
        mManagerListAdapter = LeagueManagerListAdapter().apply {
            // Item taps always pass through removeConfirm, so no removal happens without
            // confirmation.
            itemClickListener = {
                removeConfirm(it)
            }
        }
        mBinding?.listView?.adapter = mManagerListAdapter
        mBinding?.actionButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // This dialog is dismissed before the search dialog is shown.
                dismissAllowingStateLoss()
                val dialog  = LeagueManageSearchMemberDialog()
                NavManager.showDialog(dialog)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The guard limits initView and the first load to the first inflation.
        if (mBinding == null) {
            mBinding = DialogPublicLiveLeagueManagerListBinding.inflate(inflater, container, false)
            initView()
            loadManagerList()
        }
        return mBinding?.root
    }

    private fun loadManagerList() {
        // Unlike cancelManager, this passes the room id through even when it is null.
        SelvoFenHolder.selvoFen.queryFamilyRank(RoomState.getLiveRoom()?.id) { success, response ->
            if (success) {
                // A response of any other type casts to null, which clears the adapter and shows
                // the empty hint.
                val data = response as? MemberListWrapper
                mManagerListAdapter?.setMembers(data?.list)
                if (data?.list.isNullOrEmpty()) {
                    mBinding?.titleText?.visibility = View.VISIBLE
                } else {
                    mBinding?.titleText?.visibility = View.GONE
                }
            }
        }
    }

    private fun removeConfirm(member: DranoLorMember?) {
        NavManager.showDialog(
            hintDialog {
                setTitle("确定解任该成员的管理员身份？")
                positiveButton("确认") {
                    // A member with no id reaches cancelManager as null and sends nothing.
                    cancelManager(member?.id)
                }
                negativeButton("取消") {
                }
            }
        )
    }
}
