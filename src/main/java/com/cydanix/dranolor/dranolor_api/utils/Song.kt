/*
 * Holds one song's metadata as mutable fields; size and duration default to 0, the rest to null.
 */
package com.cydanix.dranolor.dranolor_api.utils

import com.daltavia.core.common.bean.BaseBean

class Song : BaseBean() {
    var singer: String? = null
    var name: String? = null
    var id: String? = null
    var image: String? = null
    var year: String? = null
    var mimeType: String? = null
    var url: String? = null
    var size: Long = 0
    var duration: Int? = 0
}
