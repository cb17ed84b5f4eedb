/*
 * Four nullable flags, each defaulting to false rather than null.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class RecommendFunction : BaseBean() {
	var a_scroll: Boolean? = false
	var b_popup: Boolean? = false
	var c_popup: Boolean? = false
	var d_popup: Boolean? = false
}
