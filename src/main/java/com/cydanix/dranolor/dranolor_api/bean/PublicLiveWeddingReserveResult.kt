/*
 * Carries a single Int book_status that stays 0 when not set.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class PublicLiveWeddingReserveResult : BaseBean() {
    var book_status = 0
}
