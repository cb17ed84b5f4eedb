/*
 * Wraps a nullable list of relation records with a has_more flag.
 */
package com.cydanix.member.api.bean

import com.daltavia.core.common.bean.BaseBean

class FacilitateRelationListBean : BaseBean() {
    var list: ArrayList<FacilitateRelationBean>? = null
    var has_more: Boolean = false
}
