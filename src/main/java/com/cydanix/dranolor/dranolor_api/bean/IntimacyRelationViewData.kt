/*
 * Holds two optional relations, one for each arrow direction, for a view between two people.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

data class IntimacyRelationViewData(
    /**
     * 中间一个箭头，指向左侧
     */
    var relation1: PersonsIntimacyRelation?,
    /**
     * 中间一个箭头，指向右侧
     */
    var relation2: PersonsIntimacyRelation?,
) : BaseBean()
