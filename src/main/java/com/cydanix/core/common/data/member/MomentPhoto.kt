/*
 * Holds a photo's status, url and id; toString prints all three.
 */
package com.cydanix.core.common.data.member

import com.google.gson.annotations.SerializedName as JsonField

import com.daltavia.core.common.bean.BaseBean

class MomentPhoto : BaseBean() {

    var status = 0
    var url: String? = null
    @JsonField("id")
    var id: String? = null
        /**
         * The setter is private, so code outside the class can't assign id.
         */
        private set

    override fun toString(): String {
        return "Photo [status=$status, url=$url, id=$id]"
    }

}
