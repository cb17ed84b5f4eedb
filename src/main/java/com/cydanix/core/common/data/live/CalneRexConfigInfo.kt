/*
 * Bean pairing an optional InterPlayConfig list with an optional Pet; both start null.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class CalneRexConfigInfo : BaseBean() {
    var interplays: List<InterPlayConfig>? = null
    var pet: Pet? = null
}
