/*
 * Carries imy_score from an assist result, which stays -1 unless the response sets it.
 */
package com.cydanix.dranolor.dranolor_api.bean.packetrain

import com.daltavia.core.common.bean.BaseBean

class AssistResultInfo : BaseBean() {
    var imy_score = -1
}
