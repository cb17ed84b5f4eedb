/*
 * Reports a sticker_tag event under the sticker page each time any tab page is selected, whatever
 * its position, and does nothing when a fragment is created.
 */
package com.daltavia.business.moment.publish.ui.view

import androidx.fragment.app.Fragment

import com.daltavia.core.uikit.view.tablayout.UiKitTabLayoutManager

import lib.shared.analysis.stat.api.page.PageTracker

class TabPageListener : UiKitTabLayoutManager.TabPageListener {
    override fun onFragmentInit(fragment: Fragment, position: Int) {
    }

    override fun onPageSelected(position: Int) {
        PageTracker.instance.trackEvent("sticker", "sticker_tag")
    }
}
