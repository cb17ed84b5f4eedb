/*
 * Shows a task summary popup for the current live room when this frame view is clicked. The room
 * id must parse as an Int, or no request is sent. The popup is built only inside the motorcade
 * panel response callback, after the context check passes. It is shown only when AppContext is
 * initialized.
 */
package com.cydanix.dranolor.dranolor_api.fleet.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.net.request.request
import app.coroutine2.Globals.AppContext
import app.util.AppInfo.isContextValid
import app.live.room.DranoLorState
import app.network.ApiClient
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt

import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveFleetTaskEnterViewBinding
import com.cydanix.dranolor.dranolor_api.fleet.adapter.PublicLiveFleetTaskListAdapter
import com.daltavia.core.common.listeners.NoDoubleClickListener

import dranolor.motorcade.MotorcadeApi

class PublicLiveFleetTaskEnterView @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null

) : FrameLayout(context, attrs) {

    private lateinit var mBinding: PublicLiveFleetTaskEnterViewBinding

    init {
        // Inflating with this as the root and true attaches the layout's children directly to this
        // FrameLayout.
        mBinding = PublicLiveFleetTaskEnterViewBinding.inflate(LayoutInflater.from(context), this, true)

        // The whole view is the click target, and the view clicked is later the anchor for
        // showAtLocation.
        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                showTaskInfoPopup(view)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun showTaskInfoPopup(view: View) {

        // There is no request if there is no live room, no id, or an id like "abc"; an id of
        // "1024" requests panel 1024.
        DranoLorState.instance.liveRoom?.id?.toIntOrNull()?.let {

            // Only onResponse is set here, so any other request outcome shows nothing.
            ApiClient.getDefaultService(MotorcadeApi::class.java).getMotorcadePanel(it).request {
                onResponse = { call, info ->

                    if (isContextValid(context)) {

                        val popupView = LayoutInflater.from(context).inflate(R.layout.public_live_task_info_popup, null)

                        // The width is the screen width minus 92 dp in pixels; if 92 dp is 276 px,
                        // a 1080 px screen gives 804.
                        val popupWindow = PopupWindow(popupView, ScreenUtils2.getScreenWidth(context) - dp2pxInt(92), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            contentView = popupView
                            // A transparent background, outside touch and focus together let a tap
                            // outside or Back dismiss the popup.
                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            isOutsideTouchable = true
                            isFocusable = true
                        }

                        popupView.findViewById<TextView>(R.id.tv_duration)
                                .setText("今日已开车时长： ${info?.motercade_cur_duration ?: 0}/${info?.motercade_max_duration ?: ""}分钟")

                        popupView.findViewById<RecyclerView>(R.id.rv_task_list).apply {
                            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                            // task_detail is passed as is, even when null.
                            adapter = PublicLiveFleetTaskListAdapter(info?.task_detail)
                        }

                        popupView.findViewById<TextView>(R.id.tv_total_score)
                                .setText("总分（排名）：${info?.total_score ?: 0}分（${info?.cur_rank}）")

                        popupView.findViewById<TextView>(R.id.tv_gap_score)
                                .setText(info?.gap_score_desc ?: "")

                        if (AppContext.instance.isInitialized) {
                            // With BOTTOM gravity, y lifts the popup 50 dp above the bottom edge
                            // and x shifts it 36 dp left.
                            popupWindow.showAtLocation(view, Gravity.BOTTOM, -dp2pxInt(36), dp2pxInt(50))
                        }
                    }
                }
            }
        }
    }
}
