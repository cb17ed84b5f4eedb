/*
 * Holds one page of ShituOpeListBean entries and an is_more flag.
 */
package com.cydanix.member.shitu.bean

import com.daltavia.core.common.bean.BaseBean

class ShituOpeListWrapper : BaseBean() {
    var is_more: Boolean = false
    var list: List<ShituOpeListBean>? = null
}
