/*
 * Holds name, avatar and member_id fields, each nullable and defaulting to null.
 */
package com.cydanix.dranolor.dranolor_api.bean.music

import com.daltavia.core.common.bean.BaseBean

class SongUploader : BaseBean() {
    var name: String? = null
    var avatar: String? = null
    var member_id: Int? = null
}
