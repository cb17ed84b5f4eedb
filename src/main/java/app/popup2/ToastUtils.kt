/*
 * Shows a short text tip in a transparent PopupWindow placed just below a given anchor view.
 */
package app.popup2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import app.ids.LayoutIds
import app.ids.ViewIds

object ToastUtils {

    // 显示自定义提示弹窗
    fun showTip(context: Context?, text: String?, anchor: View) {
        // Inflating with a null root discards the layout root's own size params, so the popup's
        // WRAP_CONTENT sizes decide its size.
        val view = LayoutInflater.from(context).inflate(LayoutIds.popupTip, null)

        val popupWindow = PopupWindow(view, WRAP_CONTENT, WRAP_CONTENT)

        popupWindow.contentView = view

        view.findViewById<TextView>(ViewIds.tipText).text = text

        // 背景透明
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 外部可点可关闭
        popupWindow.isOutsideTouchable = true
        // Focusable lets the popup take the back key and, with outside touches enabled and a
        // background set, closes it when either occurs.
        popupWindow.isFocusable = true

        // 显示在指定 View 的下方
        popupWindow.showAsDropDown(anchor)
    }
}
