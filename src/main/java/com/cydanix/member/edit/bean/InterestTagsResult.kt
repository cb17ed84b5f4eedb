/*
 * Wraps the list of interest tag categories returned as a single result.
 */
package com.cydanix.member.edit.bean

import com.daltavia.core.common.bean.BaseBean

class InterestTagsResult : BaseBean() {
    var result: List<InterestTagCategory>? = null
}
