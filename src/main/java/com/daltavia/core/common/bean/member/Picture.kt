/*
 * Picture with an id, a path and a status; as a data class, equality compares all three.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

data class Picture(@JvmField var id: Int,
              @JvmField var path: String = "",
              @JvmField var status: Int = 0) : BaseBean()
