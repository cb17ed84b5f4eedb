/*
 * Three non-null strings, all required at construction and mutable afterwards.
 */
package com.daltavia.business.login.bean

import com.daltavia.core.common.bean.BaseBean

class OperatorsBean(
    var brandName: String,
    var clauseName: String,
    var clauseUrl: String,
) : BaseBean()
