/*
 * Data class for an uploaded file's name, key, size, type and link, all nullable.
 */
package com.cydanix.dranolor.dranolor_api.bean.grab

import com.daltavia.core.common.bean.BaseBean

data class ICardImageUploadResult(
    var file_name: String?,
    var key: String?,
    var size: Int?,
    var type: String?,
    var url: String?
) : BaseBean()
