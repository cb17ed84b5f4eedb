/*
 * Group of tags with an id, title and label type; every parameter has a default.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Tag

class TagType(@JvmField var id: String? = null, @JvmField var title: String? = null, @JvmField var tags: ArrayList<Tag>? = null, @JvmField var labelType: Int = 0) : BaseBean()
