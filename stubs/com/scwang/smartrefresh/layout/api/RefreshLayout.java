/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served by the registry): the refresh layout as its header and footer see it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
