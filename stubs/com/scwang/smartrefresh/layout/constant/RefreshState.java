/* Stand-in for SmartRefreshLayout 1.x's RefreshState (not served by the registry): the states a refresh layout passes through. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    RefreshFinish
}
