/* Stand-in for SmartRefreshLayout 1.x's RefreshFooter (not served by the registry): the pull-up footer view. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Returns whether the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
