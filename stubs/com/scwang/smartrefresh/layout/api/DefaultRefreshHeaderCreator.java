/* Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreator (not served by the registry): makes the header of each new layout. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
