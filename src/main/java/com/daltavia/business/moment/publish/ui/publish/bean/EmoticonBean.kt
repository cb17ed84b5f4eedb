/*
 * Holds an emoticon's id, name, link and status as strings, plus level and rank values that start
 * at zero.
 */
package com.daltavia.business.moment.publish.ui.publish.bean

import com.daltavia.core.common.bean.BaseBean

class EmoticonBean : BaseBean() {
    var id: String? = null
    var name: String? = null
    var link: String? = null
    var status: String? = null
    var level = 0
    var rank = 0
}
