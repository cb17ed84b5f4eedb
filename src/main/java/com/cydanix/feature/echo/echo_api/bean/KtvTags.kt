/*
 * Data class wrapping a nullable list of integer user tags.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

data class KtvTags(

    var user_tags: List<Int>?

) : BaseBean()
