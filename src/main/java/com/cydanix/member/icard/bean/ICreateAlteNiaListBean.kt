/*
 * Describes one selectable list item: its options, chosen content, title texts and whether a
 * choice is required.
 */
package com.cydanix.member.icard.bean

import com.daltavia.core.common.bean.BaseBean

class ICreateAlteNiaListBean : BaseBean() {
    var allSelectList: ArrayList<String>? = null
    var isMust: Boolean? = null
    var itemType: String? = null
    /**
     * Defaults to three unless set otherwise.
     */
    var maxSelect: Int = 3
    var content: String? = null
    var dataType: String? = null
    var contentList: ArrayList<String>? = null
    var title: String? = null
    var subTitle: String? = null
}
