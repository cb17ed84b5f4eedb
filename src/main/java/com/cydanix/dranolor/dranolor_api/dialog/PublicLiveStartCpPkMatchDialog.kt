/*
 * Asks the user to confirm starting a CP PK match in the current live room, with a prompt that
 * depends on the match type set through bindData. Confirming sends the match request and closes
 * the dialog, whether the request succeeds or fails. bindData must be called before the view is
 * created, because the prompt is chosen only once.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.RoomCpPkApi
import app.util.dpToPx as dp2pxInt
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.net.request.request
import app.network.ApiClient
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.databinding.DialogStartCpPkMatchBinding
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PublicLiveStartCpPkMatchDialog : BaseDialogFragment() {

    /**
     * Kept across view re-creation, so initView and its listeners are set up only on the first
     * inflate.
     */
    private var mBinding: DialogStartCpPkMatchBinding? = null

    // 1 is the bounty match, anything else the ticket match
    private var mPkType = 0

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // mPkType is read only here, when the view is first built, so a later bindData call does
        // not change the text.
        if (mPkType == 1) mBinding?.textView?.text =
            "参加赏金赛有机会赢得对方全部赏金，是否现在匹配队友开始比赛？"
        else mBinding?.textView?.text = "参加比赛将会消耗一张门票并开始匹配队友，是否现在开始比赛？"

        // Cancel button: closes the dialog without sending any request.
        mBinding?.imageTwo?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })

        mBinding?.imageThree?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                startCpPkMatch()
            }
        })
    }

    /**
     * If there is no live room or its id is nullish, nothing is sent and the dialog stays open.
     */
    private fun startCpPkMatch() {
        val currentRoomId = DranoLorState.instance.getLiveRoom()?.id
        if (currentRoomId.isNullish()) return

        ApiClient.getDefaultService(RoomCpPkApi::class.java).requestCpPkMatch(mPkType, currentRoomId!!).request {
            onResponse { _, _ ->
                dismissAllowingStateLoss()

                // After a successful request, the back stack is popped once, but only when the
                // current navigation fragment is not a PublicLiveFragment.
                NavManager.instance.run {
                    if (currentFragment !is PublicLiveFragment) {
                        popBackStack()
                    }
                }
            }
            // On failure the dialog just closes and shows nothing to the user.
            onError { _, _: ApiResult? ->
                dismissAllowingStateLoss()
            }
        }
    }

    fun bindData(mPkType: Int) {
        this.mPkType = mPkType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogStartCpPkMatchBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    /**
     * Shows a centred 297×200 dp window with no background; Back closes it, but a tap outside does
     * not.
     */
    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = dp2pxInt(297)
        dialog?.window?.attributes?.height = dp2pxInt(200)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(false)
        super.onStart()
    }
}
