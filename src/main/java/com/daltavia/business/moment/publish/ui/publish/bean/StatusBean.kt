/*
 * Holds a status entry's id, name, icon, colour and parent id strings, along with level, rank and
 * an isCheck flag.
 */
package com.daltavia.business.moment.publish.ui.publish.bean

import com.daltavia.core.common.bean.BaseBean

class StatusBean : BaseBean() {
    var id: String? = null
    var name: String? = null
    var icon: String? = null
    var color: String? = null
    var level = 0
    var rank = 0
    var isCheck = false
    var parent_id: String? = null
}
