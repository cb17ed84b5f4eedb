/*
 * A clickable FrameLayout that, on each click, either opens a configured award page through the
 * router or fetches anchor task figures from the API and shows them in a popup next to itself. The
 * click handler reads the module config each time, so a new URL applies from the next click. On
 * the popup path, the response callback checks the context, builds a PopupWindow sized from the
 * screen width, fills each TextView with a labelled value that defaults to 0, measures the content
 * and anchors it to the clicked view. Nothing is kept between clicks, and every popup is built
 * anew.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.api.service.DranoLorApi
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.config6.ConfigManager
import app.coroutine2.Globals
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import app.router.init
import app.util.AppInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveTaskInfoBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveTaskInfoEnterViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class PublicLiveTaskInfoEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The binding is inflated with attachToParent true, so its layout becomes this view's child
     * during construction.
     */
    private var mBinding = PublicLiveTaskInfoEnterViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A null anywhere in this chain yields null, which sends the click to the popup
                // path.
                val liveAnchorTaskAwardUrl = ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.live_anchor_task_award_url
                // Without a configured award page, fall back to the local task info popup
                if (liveAnchorTaskAwardUrl.isNullOrEmpty()) {
                    showTaskInfoPopup(v)
                } else {
                    Router2.build3("/webview_dialog").withParam("url", liveAnchorTaskAwardUrl)
                        .execute()
                }
            }
        })
    }

    private fun showTaskInfoPopup(v: View?) {
        // Each click that takes this path sends a fresh request and builds its own popup from the
        // response.
        ApiClient.getDefaultService(DranoLorApi::class.java).getAnchorTaskInfo().request {
            setOnResponse { _, publicLiveTaskInfo: PublicLiveTaskInfoBean? ->
                if (!AppInfo.isContextValid(context)) return@setOnResponse
                val contentView = LayoutInflater.from(context).inflate(ResourceIds2.layoutPopupTaskInfo, null)
                // Width example: on a 1080px screen at density 3, 90dp is 270px, giving an 810px
                // popup.
                val popupWidth = (ScreenUtils2.getScreenWidth(context) - dp2pxInt(90))
                val popupWindow = PopupWindow(contentView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                popupWindow.contentView = contentView
                // The transparent background, outside touch and focus let a tap outside or Back
                // dismiss the popup.
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.isOutsideTouchable = true
                popupWindow.isFocusable = true

                // With a null bean every count shows 0 and the tips line is empty.
                contentView.findViewById<TextView>(DranoLorApiConstants.tvDuration).text =
                    "有效开播时长：${publicLiveTaskInfo?.live_duration_minutes ?: 0}分钟\n${publicLiveTaskInfo?.live_duration_minutes_tips.orEmpty()}"
                contentView.findViewById<TextView>(DranoLorApiConstants.tvCpCount).text =
                    "组CP对数：${publicLiveTaskInfo?.cp_count ?: 0}对"
                contentView.findViewById<TextView>(DranoLorApiConstants.tvCpCountScore).text =
                    "得分：${publicLiveTaskInfo?.cp_count_score ?: 0}分"
                contentView.findViewById<TextView>(DranoLorApiConstants.tvNonNewbiesCount).text =
                    "非萌新玩伴数量：${publicLiveTaskInfo?.non_newbies_count ?: 0}个"
                contentView.findViewById<TextView>(DranoLorApiConstants.tvNonNewbiesScore).text =
                    "得分：${publicLiveTaskInfo?.non_newbies_count_score ?: 0}分"
                contentView.findViewById<TextView>(DranoLorApiConstants.tvNewbiesCount).text =
                    "萌新玩伴数量：${publicLiveTaskInfo?.newbies_count ?: 0}个"
                contentView.findViewById<TextView>(DranoLorApiConstants.tvNewbiesScore).text =
                    "得分：${publicLiveTaskInfo?.newbies_count_score ?: 0}分"
                contentView.findViewById<TextView>(DranoLorApiConstants.tvFirstCpBoxCount).text =
                    "第一个CP盒子数量：${publicLiveTaskInfo?.first_cp_box_count ?: 0}个"
                contentView.findViewById<TextView>(DranoLorApiConstants.tvFirstCpBoxScore).text =
                    "得分：${publicLiveTaskInfo?.first_cp_box_count_score ?: 0}分"
                contentView.findViewById<TextView>(DranoLorApiConstants.tvAccumulatedScore).text =
                    "已获得奖励：${publicLiveTaskInfo?.accumulated_total_score ?: 0}积分"
                // The score and rank appear only when both are above 0; total_score 120 with rank
                // 0 shows the fallback label instead.
                contentView.findViewById<TextView>(DranoLorApiConstants.tvRankScore).text =
                    "主播榜总得分（排名）：${
                        publicLiveTaskInfo?.total_score?.takeIf {
                            it > 0 && (publicLiveTaskInfo.rank ?: 0) > 0
                        }?.let {
                            "${it}分（${publicLiveTaskInfo.rank}名）"
                        } ?: "未上榜"
                    }"
                contentView.findViewById<TextView>(DranoLorApiConstants.tvDistanceToPrev).text =
                    "距上一名还差${publicLiveTaskInfo?.distance_to_prev_score ?: 0}分"

                // The popup is not laid out yet, so it is measured here to get its natural height
                // for the vertical offset.
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val measuredHeight = contentView.measuredHeight

                // When Globals.AppContext is not initialized, the popup is built but never shown.
                if (Globals.AppContext.isInitialized) {
                    // Show to the left of and above the anchor view
                    popupWindow.showAsDropDown(v, -(popupWidth + dp2pxInt(6)), -(if (measuredHeight > 0) measuredHeight else dp2pxInt(262)))
                }
            }
        }
    }

}
