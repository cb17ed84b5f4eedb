/*
 * Removes the page's no-more-data marker: when the page has items and the one ListUtils.first
 * returns is a NoMoreDataBean, that item is removed; otherwise nothing changes.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import collections.ListUtils
import com.daltavia.business.moment.bean.NoMoreDataBean

internal class RemoveNoMoreDataAction(private val fragment: TouristMomentCommentFragment) : () -> Unit{
    override fun invoke() {
        if (fragment.mUiPage?.dataItems.isNullOrEmpty()) {
            return
        }
        val noMoreData = fragment.mUiPage?.dataItems?.let { ListUtils.first(it) }
        if (noMoreData == null || noMoreData !is NoMoreDataBean) {
            return
        }
        fragment.mUiPage?.dataItems?.remove(noMoreData)
    }
}
