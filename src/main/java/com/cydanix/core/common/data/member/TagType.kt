/*
 * Groups tags under a titled category; every constructor argument has a default, and labelType
 * defaults to 0.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class TagType(
    @JvmField var id: String? = null,
    @JvmField var title: String? = null,
    @JvmField var tags: ArrayList<Tag>? = null,
    @JvmField var labelType: Int = 0
) : BaseBean() {
}
