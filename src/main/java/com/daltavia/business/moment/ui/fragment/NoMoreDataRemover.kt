package com.daltavia.business.moment.ui.fragment

import com.daltavia.business.moment.bean.NoMoreDataBean

class NoMoreDataRemover(private val fragment: MomentCommentFragment) : () -> Unit {
    override fun invoke() {
        // Drops the trailing "no more data" footer item, if the page list ends with one
        if (fragment.mUiPage?.getDataList()?.isNotEmpty() == true) {
            val last = fragment.mUiPage?.getDataList()?.lastOrNull()
            // Only a NoMoreDataBean is removed, so a real comment at the tail is never dropped;
            // the list is re-read each time, so an empty or null list leaves it untouched.
            if (last != null && last is NoMoreDataBean) {
                fragment.mUiPage?.getDataList()?.remove(last)
            }
        }
    }
}
