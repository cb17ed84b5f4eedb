/*
 * Holds four nullable tip strings, tip00 through tip11, each defaulting to null.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class Setting1V1ConsumeTips(
        var tip00: String?= null,
        var tip01: String?= null,
        var tip10: String?= null,
        var tip11: String?= null
):BaseBean()
