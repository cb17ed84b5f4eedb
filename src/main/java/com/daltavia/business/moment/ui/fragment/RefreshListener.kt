/*
 * Refresh-layout listener whose load-more and refresh callbacks only delegate to the interface's
 * default implementations.
 */
package com.daltavia.business.moment.ui.fragment

import com.daltavia.core.uikit.view.UiKitRefreshLayout

class RefreshListener : UiKitRefreshLayout.RefreshListener {
    override fun onLoadMore() {
        super.onLoadMore()
    }

    override fun onRefresh() {
        super.onRefresh()
    }
}
