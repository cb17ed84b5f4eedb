/*
 * Shows a short text tip in a fixed-size popup placed over an anchor view, horizontally centred on
 * it, and closes it two seconds later through a delayed main-thread task. Each call builds a new
 * PopupWindow, so repeated calls stack separate popups.
 */
package app.live.track

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.scheduling.MainDispatcher
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.ViewIds

object AnchorTipPopup {

    /**
     * 在锚点 View 上方显示提示弹窗
     *
     * @param context Context
     * @param desc 显示的文本内容
     * @param anchor 锚定的 View
     */
    fun show(context: Context, desc: String, anchor: View) {
        // 加载弹窗布局
        val contentView = LayoutInflater.from(context)
            .inflate(ResourceIds2.popup_anchor_tip, null)

        val width = dpToPx(215)
        val height = dpToPx(68.5)

        // 创建 PopupWindow
        val popupWindow = PopupWindow(contentView, width, height).apply {
            this.contentView = contentView
        }

        // 设置文本内容
        contentView.findViewById<TextView>(com.cydanix.dranolor.dranolor_api.R.id.tv_tip_desc)?.text = desc

        // 设置背景和焦点
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        // 计算位置（相对于 anchor 水平居中 + 向上偏移）
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]

        // Centres the popup on the anchor: with a 200 px popup, an anchor 40 px wide at x = 100
        // gives 100 - (100 - 20) = 20.
        val finalX = x - (width / 2 - anchor.width / 2)
        // The popup top sits 48.5 dp above the anchor top, so with its 68.5 dp height the lower 20
        // dp overlaps the anchor.
        val finalY = y - dpToPx(48.5)

        // 显示弹窗
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, finalX, finalY)

        // 2 秒后自动消失
        MainDispatcher.postDelayed(delay = 2000L) {
            popupWindow.dismiss()
        }
    }
}
