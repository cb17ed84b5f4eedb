/*
 * Couple-style intimacy data linking a member with a score, two score icons and two gift objects.
 */
package com.cydanix.core.common.data.member

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.bean.BaseBean

class CpInfo : BaseBean() {
    var intimacy_score : Long = 0
    var intimacy_score_icon : String = ""
    var intimacy_score_icon2 : String = ""
    var member : Member? = null
    var gift : Gift? = null
    var mount : Gift? = null
}
