/*
 * Gson reads bride and bridegroom from the capitalized keys Bride and Bridegroom, through
 * SerializedName imported under the alias JsonField.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.cydanix.core.common.data.member.Member
import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

class WeddingInfo : BaseBean() {

    var BlessVal: Long = 0

    @JsonField("Bride")
    var bride: Member? = null

    @JsonField("Bridegroom")
    var bridegroom: Member? = null

    var book_id: Int = 0
}
