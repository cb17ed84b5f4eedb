/*
 * Holds an uploaded file's name, key, size, type and URL; each must be passed, possibly null.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

data class UploadResult(

    var file_name : String?,
    var key : String?,
    var size : Int?,
    var type : String?,
    var url : String?,
) : BaseBean()
