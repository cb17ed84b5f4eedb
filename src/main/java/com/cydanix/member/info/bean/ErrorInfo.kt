/*
 * Error payload made of a numeric code, message text and a nullable URL.
 */
package com.cydanix.member.info.bean

import com.daltavia.core.common.bean.BaseBean

data class ErrorInfo(var code: Int = 0, var msg: String = "", var url: String?) : BaseBean()
