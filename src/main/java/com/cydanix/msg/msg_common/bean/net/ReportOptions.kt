/*
 * Both key and v are non-null strings that must be given at construction.
 */
package com.cydanix.msg.msg_common.bean.net

import com.daltavia.core.common.bean.BaseBean

class ReportOptions(
    var key: String,
    var v: String
): BaseBean()
