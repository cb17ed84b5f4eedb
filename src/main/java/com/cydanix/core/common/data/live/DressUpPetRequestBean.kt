/*
 * Dress-up request naming the member and pet, gold and piglet costs defaulting to 0, and the dress
 * ids.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class DressUpPetRequestBean(
    var member_id: String?,
    var pet_id: Int?,
    var cost_gold: Int? = 0,
    var cost_piglet: Int? = 0,
    var dress_ids: List<Int>? = null
) : BaseBean()
