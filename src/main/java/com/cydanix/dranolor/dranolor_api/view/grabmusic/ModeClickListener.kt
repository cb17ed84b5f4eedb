/*
 * Handles taps on the mode switch while ignoring double taps. Each tap logs a "mode" click, then
 * calls the container's songCateOperation when it has no menuList, or shows that menu as a
 * 220dp-wide popup anchored to mIvModoB.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.daltavia.core.common.listeners.NoDoubleClickListener
import lib.kit.dp
import lib.kit.feature.live.widget.popup.PopupMenuHelper

/**
 * 点击模式切换
 */
class ModeClickListener(private val container:GrabMusicContainerView) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        container.eventClick("mode")
        if (container.menuList == null) {
            container.songCateOperation()
        } else {
            (container.mIvModoA?.context as? FragmentActivity)?.let {
                // Nothing is shown if mIvModoA is null or its context is not a FragmentActivity;
                // the -115dp and -155dp offsets move the popup left of and above its anchor.
                PopupMenuHelper.show(
                    it,
                    container.menuList!!,
                    dp(220),
                    MenuItemClickListener(this)
                ).showAsDropDown(container.mIvModoB, dp(-115), dp(-155))
            }
        }

    }
}
