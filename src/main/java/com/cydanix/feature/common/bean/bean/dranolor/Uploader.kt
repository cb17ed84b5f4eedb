/*
 * Uploader details; unlike SongInfo.category_id, which is an Int, category_id here is a String.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

class Uploader  : BaseBean() {
    var avatar: String? = null
    var category_id: String? = null
    var id: String? = null
    var name: String? = null
}
