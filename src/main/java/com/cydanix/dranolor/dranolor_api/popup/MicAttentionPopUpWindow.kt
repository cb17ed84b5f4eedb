/*
 * A small popup that shows a tip image beside an anchor view and closes itself after a delay. The
 * constructor inflates the layout, sizes it to its content and finds the tip image.
 * `showAsDropDown` shows it shifted left of the anchor and schedules the dismissal on the main
 * dispatcher.
 */
package com.cydanix.dranolor.dranolor_api.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.util.dpToPx as dp2pxInt
import app.scheduling.MainDispatcher
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.ResourceIdsA

class MicAttentionPopUpWindow(context: Context) : PopupWindow(context) {


    var ivTip: ImageView? = null
    /**
     * The inflated root, also set as `contentView`, so it is ready for use once construction ends.
     */
    var view: View

    init {
        view = LayoutInflater.from(context).inflate(ResourceIds2.popup_mic_attention, null)
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
        // Not focusable, so the popup does not take input focus away from the window under it.
        isFocusable = false

        setBackgroundDrawable(ContextCompat.getDrawable(context, ResourceIdsA.secondaryId))


        ivTip = contentView.findViewById<ImageView>(DranoLorApiConstants.iv_tip)

    }

    override fun showAsDropDown(anchor: View?) {
        // Shifts the popup 60 dp left of the anchor's left edge, with no vertical offset.
        super.showAsDropDown(anchor, dp2pxInt(-60), 0)
        // Hide the tip automatically after 10 seconds
        MainDispatcher.initDelayed(10_000L) {
            // The timer is not cancelled, so showing the popup again within the delay still lets
            // the earlier timer close it.
            dismiss()
        }
    }
}
