/*
 * Data class with one has_invited flag defaulting to false; @Keep stops code shrinkers from
 * removing or renaming it.
 */
package com.daltavia.business.moment.publish.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@Keep
data class InviteBean(var has_invited: Boolean? = false) : BaseBean()
