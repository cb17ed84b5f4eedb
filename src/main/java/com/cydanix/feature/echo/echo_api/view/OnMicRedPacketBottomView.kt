/*
 * Banner promoting a red-packet reward for on-mic time that, when tapped, asks the server for a
 * room and opens it. bindData decides visibility from the current user and the bean, fills two
 * text views, and installs a click listener. The click runs matchRoomAndJoin, which requests a
 * room and routes to the live-join page, or shows a toast when no room is returned, on error, or
 * on failure.
 */
package com.cydanix.feature.echo.echo_api.view

import api.OnMicRedPacketService as MicRedPacketApi
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.coroutine2.Globals.ToastUtils.showToastCentered
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.echo.echo_api.bean.OnMicRedPacketTipBean
import com.cydanix.feature.echo.echo_api.databinding.ViewOnMicRedPacketBottomBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import session.UserSession

class OnMicRedPacketBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated once in init and attached to this view as its parent.
     */
    private var binding: ViewOnMicRedPacketBottomBinding? = null

    init {
        binding = ViewOnMicRedPacketBottomBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("SetTextI18n")
    fun bindData(bean: OnMicRedPacketTipBean) {
        val member = UserSession.instance.currentMember
        // Shown only to female members older than 19: age 19 hides the view, age 20 passes.
        if (!member.isFemale || member.age <= 19) {
            visibility = View.GONE
            return
        }


        // The server's can_show flag can still hide the view for eligible users.
        if (!bean.can_show) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        binding?.run {
            // Substitution order is duration_minutes first, then money_num.
            secondText.text = String.format(
                "连麦%d分钟进家族，奖励%d元红包",
                bean.duration_minutes,
                bean.money_num
            )

            // For money_num 10 this shows "10元".
            firstText.text = String.format("%d元", bean.money_num)
        }

        // Each bindData call replaces the listener; NoDoubleClickListener filters rapid repeat
        // taps so only one room request is sent.
        setOnClickListener (object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                matchRoomAndJoin()

            }
        })
    }

    private fun matchRoomAndJoin() {
        val call = ApiClient
            .instance
            .getDefaultService(MicRedPacketApi::class.java)
            .getOnMicRedPacketTipRoom()

        call.request {
            setOnResponse { _, res ->

                val roomId = res?.room_id

                // A null or 0 room_id both count as "no room matched".
                if (roomId != null && roomId != 0) {
                    Router2
                        .build3("/live/join")
                        .addParameter("live_params", LiveParamsBean().apply { 
                            room_id = roomId 
                            n_type = 1
                            come_from = "register_invite_to_video"
                            enter_type = "redbag"
                        })
                        .execute()
                } else {
                    showToastCentered("匹配不到房间，请稍后重试")
                }

            }
            // Error and failure share one toast, worded slightly differently from the empty-result
            // toast.
            setOnError { _, res ->
                showToastCentered("匹配不到房间，请重试")
            }

            setOnFailure { _, t ->
                showToastCentered("匹配不到房间，请重试")
            }
        }
    }
}
