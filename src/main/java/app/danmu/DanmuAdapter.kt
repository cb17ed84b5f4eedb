/*
 * Supplies danmu item views to XAdapter: it reuses the passed-in child or builds a
 * BaoJunDamuItemView, then binds the message.
 */
package app.danmu

import android.content.Context
import android.view.View
import app.util.dpToPx as dp2pxInt
import com.orzangleli.xdanmuku.XAdapter
import com.cydanix.dranolor.dranolor_api.view.baojun.damu.BaoJunDamuItemView

/**
 *弹幕适配器
 */

class DanmuAdapter(
    private var context: Context
) : XAdapter<DanmuMessage>() {
    override fun getView(data: DanmuMessage?, child: View?): View {
        val view: View = child ?: BaoJunDamuItemView(context)
        // A recycled child that is not a BaoJunDamuItemView makes this safe cast null, so it is
        // returned unbound.
        val baoJunDamuItemView = (view as? BaoJunDamuItemView)
        baoJunDamuItemView?.bindData(data)
        return view
    }

    override fun getSingleLineHeight(): Int {
        return dp2pxInt(25)
    }

    override fun getViewTypeArray(): IntArray {
        return intArrayOf(0)
    }
}
