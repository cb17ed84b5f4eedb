/*
 * Wraps a nullable list of ListBean room entries as a data class.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

data class PlayTogetherBean(
        var list: ArrayList<ListBean>?) : BaseBean()
