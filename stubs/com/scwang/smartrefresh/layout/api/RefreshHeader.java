/* Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served by the registry): the pull-down header view. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
