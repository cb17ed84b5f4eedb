/*
 * Holds a tab name, with a selected flag that starts as false.
 */
package com.daltavia.business.moment.publish.ui.publish.bean

import com.daltavia.core.common.bean.BaseBean

class PublishTabBean : BaseBean() {
    var name: String? = null
    var selected = false
}
