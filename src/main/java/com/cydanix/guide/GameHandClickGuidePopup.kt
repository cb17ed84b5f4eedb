/*
 * Shows a hand-click animation in a popup centred over an anchor view, then passes a tap on the
 * popup through to the anchor. show builds and configures the popup, then waits until the anchor
 * is laid out before placing it.
 */
package com.cydanix.guide

import android.content.Context
import com.fennevik.R
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.util.dpToPx as dp2pxInt
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView

object GameHandClickGuidePopup {

    /**
     * 计算之后 使其居中于anchorView
     */
    private fun showAsDropDownCentered(anchorView: View, popupWindow: PopupWindow) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorCenterX = location[0] + anchorView.measuredWidth / 2
        val guideWidth = dp2pxInt(80)
        val guideHeight = dp2pxInt(63)
        // Offsets for showAsDropDown are relative to the anchor, so the screen x cancels out. For
        // example, a 200px anchor and a 160px guide give 100 - 80 = 20.
        val xOffset = anchorCenterX - guideWidth / 2 - location[0]
        // Moves the popup up from the anchor's bottom edge by half of each height, so their
        // vertical centres line up.
        val yOffset = -(guideHeight / 2 + anchorView.measuredHeight / 2)
        popupWindow.showAsDropDown(anchorView, xOffset, yOffset, Gravity.CENTER_HORIZONTAL)
    }


    fun show(context: Context, anchorView: View) {
        val guideView = LayoutInflater.from(context).inflate(R.layout.game_guide_popup, null)
        val popupWindow = PopupWindow(guideView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val svgImageView = guideView.findViewById<UiKitSVGAImageView>(R.id.richText)
        svgImageView.setmLoops(-1)
        svgImageView.showEffect("game_guide_hand_click.svga", null)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // Posting waits for layout, so the measured sizes and screen location are set.
        anchorView.post { showAsDropDownCentered(anchorView, popupWindow) }

        guideView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Dismisses before forwarding the click, so the anchor still gets the tap the
                // guide points at.
                popupWindow.dismiss()
                anchorView.performClick()
            }
        })
    }
}
