/*
 * Holds a recommended member's profile fields and tags.
 */
package com.cydanix.feature.member.tags.bean

import com.daltavia.core.common.bean.BaseBean

class RegisterRecomMember : BaseBean() {
    var avatar_url: String? = null
    var nickname: String? = null
    var sex: Int? = null
    var saying: String? = null
    var user_id: String? = null
    var tags: List<UserTag>? = null


	/**
	 * True only when sex is exactly 0; a null or any other value gives false.
	 */
	val isMale: Boolean
		get() = sex != null && sex == 0
}
