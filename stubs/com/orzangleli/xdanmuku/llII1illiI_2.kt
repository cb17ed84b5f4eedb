// Stand-in for the XDanmuku danmaku library's adapter (com.orzangleli:xdanmuku is not served by the
// registry), written from the app code that calls it.
package com.orzangleli.xdanmuku

import android.view.View

/** Makes the view of one danmaku for a DanmuContainerView. */
abstract class llII1illiI_2<M : iI1ill1I_2> {

    /** The view showing [data]; [child] is a view of an earlier danmaku that may be reused, or null. */
    abstract fun llIi1ilI1(data: M?, child: View?): View

    /** The height of one lane, in pixels. */
    abstract fun llII1illiI(): Int

    /** The view types this adapter makes. */
    abstract fun Ili1il11l(): IntArray
}
