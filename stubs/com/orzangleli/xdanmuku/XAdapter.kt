// Stand-in for the XDanmuku danmaku library's adapter (com.orzangleli:xdanmuku is not served by the
// registry), written from the app code that calls it.
package com.orzangleli.xdanmuku

import android.view.View

/** Makes the view of one danmaku for a DanmuContainerView. */
abstract class XAdapter<M : Model> {

    /** The view showing [data]; [child] is a view of an earlier danmaku that may be reused, or null. */
    abstract fun getView(data: M?, child: View?): View

    /** The height of one lane, in pixels. */
    abstract fun getSingleLineHeight(): Int

    /** The view types this adapter makes. */
    abstract fun getViewTypeArray(): IntArray
}
