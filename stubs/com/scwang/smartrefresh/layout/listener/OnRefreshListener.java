/* Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (not served by the registry): told when the layout starts refreshing. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
