/* Stand-in for SmartRefreshLayout 1.x's RefreshKernel (not served by the registry): the layout's handle given to its header and footer. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
