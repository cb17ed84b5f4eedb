/*
 * Holds one page of apply entries and a has_more flag; apply_list may be null.
 */
package com.cydanix.member.shitu.bean

import com.daltavia.core.common.bean.BaseBean

class ShituApplyListWrapper : BaseBean() {

    var has_more: Boolean = false
    var apply_list: List<ShituOpeListBean>? = null

}
