/*
 * Shows a focusable popup that fans up to four gesture menu items in a half circle around a center
 * view above an anchor view, and passes the tapped gesture to a caller callback. The singleton
 * keeps one current PopupWindow and the pet it was opened for. While that window is visible, a
 * second showPopup does nothing, and dismissIfSamePet can close it by pet id. The dismiss listener
 * clears the shared field only when it still points at the window being closed, so a newer window
 * is not forgotten.
 */
package com.daltavia.core.uikit.view.popwindow

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.dpToPx as dp2pxInt
import app.log4.Logger2
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import com.cydanix.core.common.data.live.InterPlayConfig
import com.cydanix.core.common.data.live.Pet
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.core.uikit.view.UikitSpineMenuItemView

object CalneRexPopupWindow {
    private val TAG = CalneRexPopupWindow::class.java.simpleName
    private var popupWindow: PopupWindow? = null

    private var pet: Pet? = null

    fun showPopup(
        view: View,
        pet: Pet?,
        gestureList: List<InterPlayConfig>?,
        clickAction: ((data: InterPlayConfig?) -> Unit),
    ) {
        if (popupWindow?.isShowing == true) return
        this.pet = pet
        val popupView =
            LayoutInflater.from(view.context).inflate(LayoutIds.spine_pet_popup, null)
        popupWindow =
            PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also { pw ->
                pw.setOnDismissListener { if (popupWindow === pw) popupWindow = null }
            }

        val layout = popupView.findViewById<ViewGroup>(ViewIds.menu_container)
        val menuViews = mutableListOf<UikitSpineMenuItemView>()
        // Lists longer than four are cut to their first four entries, and a null list becomes
        // empty.
        val gestures: List<InterPlayConfig>? =
            if ((gestureList?.size ?: 0) > 4) gestureList?.subList(0, 4) ?: emptyList() else gestureList
                ?: emptyList()
        val menuCount = gestures?.size ?: 0
        if (menuCount == 0) return

        val totalAngle = 180f // 总共 180 度
        val angleStep = totalAngle / menuCount // 每个 menu 之间的角度差
        // Example with three items: the step is 60 and the start is -60, so the items sit at -60,
        // 0 and 60 degrees, symmetric about 0.
        val startAngle = -((menuCount - 1) * angleStep) / 2 // 偏移，使得 0° 位于第一个 menu 和最后一个 menu 的中点

        gestures?.forEachIndexed { index, config ->
            // 依次设置每个 menu 的位置
            val circleAngle = index * angleStep
            Logger2.i(TAG, "circleAngle = ${circleAngle - 90}")
            val menuItem = UikitSpineMenuItemView(view.context)
            val params =
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            params.circleRadius = dp2pxInt(60) // 半径
            // Each item is placed 60 dp from the center view at the angle of its slot plus the
            // shared offset.
            params.circleAngle = circleAngle + startAngle // 角度
            params.circleConstraint = ViewIds.center_point // 总是连接到中心点
            menuItem.layoutParams = params
            layout.addView(menuItem)
            menuViews.add(menuItem)
        }

        // Item views and gestures share the same index, so each view is bound to the gesture at
        // its own position.
        menuViews.forEachIndexed { index, menuItem ->
            menuItem.bindData(
                gestures?.getOrNull(index),
                pet?.interplay
            )
            menuItem.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // While any item in this popup reports a countdown, taps on every item are
                    // ignored and the popup stays open.
                    if (hasCountingDown(menuViews)) return
                    clickAction(menuItem.data)
                    popupWindow?.dismiss()
                }
            })
        }

        // 测量 PopupWindow 的内容大小
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupWidth = popupView.measuredWidth
        val popupHeight = popupView.measuredHeight

        // 获取锚点 View 的位置和大小
        val anchorWidth = view.width
        val anchorHeight = view.height

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val anchorX = location[0]
        val anchorY = location[1]
        // 计算 PopupWindow 的位置
        val xOff = anchorX + anchorWidth / 2 - popupWidth / 2
        // xOff centers the popup horizontally on the anchor. yOff first puts the popup's bottom
        // edge at the anchor's top, then moves it 80 dp down so it overlaps the anchor.
        val yOff = anchorY - popupHeight + dp2pxInt(80)
        Logger2.i(
            TAG,
            "showPopup::popupWidth:" + popupWidth +
                    ",popupHeight:" + popupHeight +
                    ",anchorX:" + anchorX +
                    ",anchorY:" + anchorY +
                    ",xOff:" + xOff +
                    ",yOff:" + yOff
        )
        popupWindow?.showAtLocation(view, Gravity.NO_GRAVITY, xOff, yOff)
    }

    private fun hasCountingDown(views: MutableList<UikitSpineMenuItemView>?): Boolean {
        views?.forEach {
            if (it.isCountingDown()) return true
        }
        return false
    }

    fun dismissIfSamePet(pet: Pet?) {
        // The popup closes only when a pet was stored and its pet_id equals the given pet's id.
        if (this.pet == null || this.pet?.pet_id != pet?.pet_id) return
        if (popupWindow?.isShowing == true) popupWindow?.dismiss()
    }
}
