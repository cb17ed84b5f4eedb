/*
 * Holds the Bride and Bridegroom members, plus BlessVal and book_id, which both default to 0.
 */
package com.quararo.cydanix.dranolor.common.bean

import com.daltavia.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class WeddingInfo : BaseBean() {
    var BlessVal: Long = 0
    var Bride: Member? = null
    var Bridegroom: Member? = null
    var book_id = 0
}
