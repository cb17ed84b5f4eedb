/*
 * Holds the list of second tabs; it starts as null.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

class MomentSecondTabWrapper : BaseBean() {
    var tab_list: List<MomentSecondTab>? = null
}
