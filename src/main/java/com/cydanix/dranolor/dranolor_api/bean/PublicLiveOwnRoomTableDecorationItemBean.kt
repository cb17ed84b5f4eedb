/*
 * Describes one table decoration option: an Int id defaulting to 0 and a nullable image url.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class PublicLiveOwnRoomTableDecorationItemBean : BaseBean() {
    var table_decoration_id = 0
    var table_decoration_url: String? = null
}
