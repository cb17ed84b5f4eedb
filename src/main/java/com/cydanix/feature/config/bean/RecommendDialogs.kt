/*
 * Nullable id-tail and whitelist arrays default to null, while toggle and interval default to 0.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class RecommendDialogs : BaseBean() {

	var id_tails: Array<Int>? = null
	var white_list: Array<String>? = null
	var toggle: Int? = 0
	var interval: Long? = 0

	companion object {
		/**
		 * Constant string name for this config.
		 */
		const val TAG = "RecommendDialogs"
	}

}
