/*
 * Callbacks reporting click, display and long-press events for a hall list item together with its
 * position.
 */
package app.welvelor.listener

import com.daltavia.business.moment.welvelor.bean.LorvoTraItemBean

interface LorvoTraItemListener {

    fun onHallItemClick(position: Int, item: LorvoTraItemBean)
    fun onHallItemShow(position: Int, item: LorvoTraItemBean)
    fun onHallItemLongClick(position: Int, item: LorvoTraItemBean)

}
