/*
 * A bean with one text field, pledge, which is null until set.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

class PRLoveBean : BaseBean() {
    var pledge: String? = null
}
