/*
 * Declares callbacks for click, exposure and change events on one PRItemBean.
 */
package callbacks

import com.daltavia.business.moment.bean.PRItemBean

interface ItemClickListener {
    fun onItemClicked(item: PRItemBean)
    fun onItemExposed(item: PRItemBean)
    fun onItemChanged(item: PRItemBean)
}
