/*
 * Shows a CP PK match invitation received in a live room and sends the user's answer to the
 * server. The caller supplies the PK type, both inviters, the room id and the request id through
 * bindData. bindData must run before the view is built, because initView reads those fields once
 * to compose the highlighted message. Each answer button posts through RoomCpPkApi and then closes
 * the dialog. A CloseEvent on the event bus also closes it while the fragment is registered,
 * between onCreate and onDestroy.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.request

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.RoomCpPkApi
import app.base2.EventBus as EventBusHelper
import app.util.dpToPx as dp2pxInt
import app.network.ApiClient
import app.net.request.enqueueCall
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.DialogReceiveCpPkInviteBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import session.UserSession
import app.base2.CloseEvent
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

class PublicLiveReceiveCpPkInviteDialog : BaseDialogFragment() {
    private var mBinding: DialogReceiveCpPkInviteBinding? = null
    /**
     * A value of 1 selects the bounty match wording and any other value selects the ticket match
     * wording; the value is also sent back unchanged as the PK type of the answer.
     */
    private var mPkType = 0
    private var mInviteInitiator: Member? = null
    private var mInviteInitiatorCp: Member? = null
    private var mRoomId: String? = null
    /**
     * Request id from bindData, passed back unchanged with the answer.
     */
    private var mReqUid: Long = 0

    /**
     * Delivered on the main thread; dismissAllowingStateLoss lets the dialog close even after the
     * fragment state has been saved.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveClose(event: CloseEvent) {
        dismissAllowingStateLoss()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Paired with the unregister in onDestroy, so CloseEvent is received for the whole life of
        // the fragment.
        EventBusHelper.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // The binding is kept when the view is recreated, so initView and its click listeners are
        // set up only once per dialog instance.
        if (this.mBinding == null) {
            this.mBinding = DialogReceiveCpPkInviteBinding.inflate(inflater, viewGroup, false)
            initView()
        }
        val binding = this.mBinding
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onStart() {
        // Gravity.CENTER centres the window both ways.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        // The window is fixed at 297 by 244 dp, and these attributes are set before super.onStart
        // shows it.
        dialog?.window?.attributes?.width = 297.dp2pxInt()
        dialog?.window?.attributes?.height = 244.dp2pxInt()
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Back press closes the dialog without sending an answer, but a tap outside does not close
        // it.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(false)
        super.onStart()
    }

    private fun isBountyTournament(): Boolean {
        return this.mPkType == 1
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        this.mBinding?.secondImage?.let {
            // both PK types share the same invite image
            isBountyTournament()
            it.setImageResource(ResourceIds.cpPkInviteImage)
        }
        val member = UserSession.instance.member
        // Each nickname is wrapped in corner brackets, and these exact bracketed strings are
        // searched for below to place the colour spans.
        val str = "「" + this.mInviteInitiator?.nickname + "」"
        val str2 = "「" + this.mInviteInitiatorCp?.nickname + "」"
        val str3 = "「" + member.cp?.member?.nickname + "」"
        val str4 = str + "和" + str2 + "向你和你的CP" + str3 + "发起" + (if (isBountyTournament()) "赏金赛" else "门票赛") + "PK邀请，是否应战？"
        val spannableString = SpannableString(str4)
        // Each span covers the first match of its string; for example, str "「Ann」" at index 0
        // colours characters 0 to 5. When two bracketed names are identical, both spans land on
        // the first occurrence.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FCB8FF")), str4.indexOf(str), str4.indexOf(str) + str.length, 33)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FCB8FF")), str4.indexOf(str2), str4.indexOf(str2) + str2.length, 33)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FCB8FF")), str4.indexOf(str3), str4.indexOf(str3) + str3.length, 33)
        this.mBinding?.text?.setText(spannableString)
        // thirdImage sends the rejection and firstImage sends the acceptance;
        // NoDoubleClickListener filters out repeated taps.
        this.mBinding?.thirdImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                acceptOrRejectCpPkInvite(2)
            }
        })
        this.mBinding?.firstImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                acceptOrRejectCpPkInvite(1)
            }
        })
    }

    // action: 1 accepts the invite, 2 rejects it
    private fun acceptOrRejectCpPkInvite(action: Int) {
        // A null room id is sent as an empty string, and the dialog closes whether the call
        // succeeds or fails, so no retry is offered.
        ApiClient.getDefaultService(RoomCpPkApi::class.java).respondToCpPkMatch(mPkType, mRoomId ?: "", action, mReqUid).request {
            setOnResponse { _, _ ->
                dismissAllowingStateLoss()
            }
            setOnError { _, _ ->
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Only stores the values; the text already shown is not refreshed if this is called after the
     * view exists.
     */
    fun bindData(mPkType: Int, mInviteInitiator: Member?, mInviteInitiatorCp: Member?, room_id: String, mReqUid: Long) {
        this.mPkType = mPkType
        this.mInviteInitiator = mInviteInitiator
        this.mInviteInitiatorCp = mInviteInitiatorCp
        this.mRoomId = room_id
        this.mReqUid = mReqUid
    }
}
