/*
 * Holds one image upload result (file name, key, size, type and url), each field nullable.
 */
package com.cydanix.member.icard.bean

import com.daltavia.core.common.bean.BaseBean

data class ICardImageUploadResult(
        var file_name: String?,
        var key: String?,
        var size: Int?,
        var type: String?,
        var url: String?
) : BaseBean()
