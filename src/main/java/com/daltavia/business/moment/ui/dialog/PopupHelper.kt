/*
 * Builds and shows grid popups of MomentTopEnterBean items, placed below an anchor view.
 * showTopEnterPopup and showTopEnterPopup2 follow the same path with a different layout and
 * adapter. Each inflates the popup, fills a four-column RecyclerView, dims the host activity
 * window to 0.7 alpha and resets it to 1.0 on dismiss. Each shows the popup only after the anchor
 * has been laid out. Item taps go through wrapper listeners that forward the item to the caller
 * and then dismiss the popup, and that dismissal sets off the alpha reset.
 */
package com.daltavia.business.moment.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx as dp2pxInt
import resources.LayoutIds
import app.resources3.ResourceIds
import com.daltavia.business.moment.bean.MomentTopEnterBean
import com.daltavia.business.moment.ui.adapter.MoreGameListAdapter
import com.daltavia.business.moment.ui.adapter.MoreGameListAdapter2

object PopupHelper {

  /**
   * Forwards the tapped item to the caller first and then dismisses the popup. The dismissal fires
   * the popup's dismiss listener, which sets the window alpha back.
   */
  class TopEnterClickListener(
    val listener: MoreGameListAdapter.OnItemClickListener, val window: PopupWindow
  ) : MoreGameListAdapter.OnItemClickListener {
    override fun onItemClick(item: MomentTopEnterBean) {
      listener.onItemClick(item)
      window.dismiss()
    }
  }

  /**
   * The offset is relative to the anchor, so the screen x cancels out and offset = measuredWidth/2
   * - popupWidth/2. Example: a 200 px anchor and 328dp = 984 px at density 3 give 100 - 492 =
   * -392. It uses the fixed 328dp, not the popup's measured width.
   */
  fun showPopupCenteredOnAnchor(anthorView: View, mPopupWindow: PopupWindow) {
    val anchorLocation = IntArray(2)
    anthorView.getLocationOnScreen(anchorLocation)

    val popupWidth = dp2pxInt(328)
    val anchorCenterX = anchorLocation[0] + (anthorView.measuredWidth / 2)
    val popupXPosition = anchorCenterX - (popupWidth / 2) - anchorLocation[0]

    mPopupWindow.showAsDropDown(anthorView, popupXPosition, 0, Gravity.CENTER_HORIZONTAL)
  }

  /**
   * Used by showTopEnterPopup's dismiss listener to undo the 0.7 dimming.
   */
  fun resetWindowAlpha(context: Context) {
    setWindowAlpha(1.0f, context)
  }

  /**
   * Same effect as resetWindowAlpha; showTopEnterPopup2's dismiss listener uses it.
   */
  fun resetWindowAlphaSecond(context: Context) {
    setWindowAlpha(1.0f, context)
  }

  /**
   * Same offset computation as showPopupCenteredOnAnchor; showTopEnterPopup calls it.
   */
  fun showPopupCentered(anthorView: View, mPopupWindow: PopupWindow) {
    val anchorLocation = IntArray(2)
    anthorView.getLocationOnScreen(anchorLocation)

    val popupWidth = dp2pxInt(328)
    val anchorCenterX = anchorLocation[0] + (anthorView.measuredWidth / 2)
    val popupXPosition = anchorCenterX - (popupWidth / 2) - anchorLocation[0]

    mPopupWindow.showAsDropDown(anthorView, popupXPosition, 0, Gravity.CENTER_HORIZONTAL)
  }

  /**
   * Works only when context is an Activity. Otherwise window is null and nothing changes.
   * Assigning the attributes back to the window is what makes it apply the new alpha.
   */
  fun setWindowAlpha(alpha: Float, context: Context) {
    val window = (context as? Activity)?.window
    val lp = window?.attributes
    lp?.alpha = alpha
    if (lp != null) {
      (context as? Activity)?.window?.attributes = lp
    }
  }

  fun showTopEnterPopup2(
    context: Context,
    anthorView: View,
    list: List<MomentTopEnterBean>,
    listener: MoreGameListAdapter.OnItemClickListener
  ) {
    val popupView = LayoutInflater.from(context).inflate(LayoutIds.layoutTopEnterPopup2, null)
    // The fourth constructor argument, true, already makes the popup focusable.
    val popupWindow = PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT, true)

    // 设置RecyclerView和Adapter
    val recyclerView = popupView.findViewById<RecyclerView>(ResourceIds.recyclerView)
    recyclerView.layoutManager = GridLayoutManager(context, 4) // 设置为4列
    val adapter = MoreGameListAdapter2()
    adapter.setData(list)

    // 处理列表项点击
    adapter.setOnItemClickListener(TopEnterClickListener2(listener, popupWindow))

    recyclerView.adapter = adapter

    // 设置PopupWindow属性
    popupWindow.isOutsideTouchable = true
    popupWindow.isFocusable = true
    // This pairs with the dismiss listener below; without that reset the activity stays dimmed
    // after the popup closes.
    setWindowAlpha(0.7f, context) // 将窗口透明度设为0.7，使背景变暗

    // 弹出PopupWindow，anthorView为锚点视图
    // 用户关闭窗口时恢复背景
    popupWindow.setOnDismissListener {
      resetWindowAlphaSecond(context)
    }

    // Posting waits until the anchor has been laid out, so getLocationOnScreen and measuredWidth
    // give its real position and size.
    anthorView.post {
      // 现在获取了锚点的准确位置，可以显示PopupWindow
      showPopupCenteredOnAnchor(anthorView, popupWindow)
    }
  }

  fun showTopEnterPopup(
    context: Context,
    anthorView: View,
    list: List<MomentTopEnterBean>,
    listener: MoreGameListAdapter.OnItemClickListener
  ) {
    val popupView = LayoutInflater.from(context).inflate(LayoutIds.layoutTopEnterPopup, null)
    val popupWindow = PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT, true)

    // 设置RecyclerView和Adapter
    val recyclerView = popupView.findViewById<RecyclerView>(ResourceIds.recyclerView)
    recyclerView.layoutManager = GridLayoutManager(context, 4) // 设置为4列
    val adapter = MoreGameListAdapter()
    adapter.setData(list)

    // 处理列表项点击
    adapter.setOnItemClickListener(TopEnterClickListener(listener, popupWindow))

    recyclerView.adapter = adapter

    // 设置PopupWindow属性
    popupWindow.isOutsideTouchable = true
    popupWindow.isFocusable = true
    setWindowAlpha(0.7f, context) // 将窗口透明度设为0.7，使背景变暗

    // 弹出PopupWindow，anthorView为锚点视图
    // 用户关闭窗口时恢复背景
    popupWindow.setOnDismissListener {
      resetWindowAlpha(context)
    }
    anthorView.post {

      showPopupCentered(anthorView, popupWindow)
    }
  }

  /**
   * Same as TopEnterClickListener, but it implements MoreGameListAdapter2's interface while still
   * forwarding to a MoreGameListAdapter listener. This lets both popups take one kind of caller
   * callback.
   */
  class TopEnterClickListener2(
    val listener: MoreGameListAdapter.OnItemClickListener, val window: PopupWindow
  ) : MoreGameListAdapter2.OnItemClickListener {
    override fun onItemClick(item: MomentTopEnterBean) {
      listener.onItemClick(item)
      window.dismiss()
    }
  }
}
