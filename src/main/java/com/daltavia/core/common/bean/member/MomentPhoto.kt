/*
 * Reviewed profile photo with a status code, a url and an id, as in the sample above.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/*
         photos: {
        "status": 1, // 0：待审核；1：审核通过；2：审核失败；3：审核中；4：审核未通过，重新审核中
        "url": "...",
        "id": "5a2855095a52014e12dba54d"
    },
     */
class MomentPhoto : BaseBean() {
    var status: Int = 0
    var url: String? = null

    @SerializedName("id")
    var id: String? = null
        /**
         * Only this class can reassign id; Gson fills it from the "id" key.
         */
        private set

    /**
     * Text form for logs, listing all three fields.
     */
    override fun toString(): String {
        return "Photo [status=$status, url=$url, id=$id]"
    }
}
