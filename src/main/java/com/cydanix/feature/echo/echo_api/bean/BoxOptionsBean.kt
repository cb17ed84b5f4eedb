/*
 * Holds a selected flag and two resource ids, with normalResId defaulting to 0.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

data class BoxOptionsBean(var selected:Boolean, var selectedResId:Int, var normalResId: Int = 0): BaseBean()
