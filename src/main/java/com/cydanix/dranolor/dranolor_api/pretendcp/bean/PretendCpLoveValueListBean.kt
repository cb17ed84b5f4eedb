/*
 * Pairs a nullable list of pairings with a nullable scene list; both default null.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.bean

import com.cydanix.feature.config.bean.PretendCpSceneBean
import com.daltavia.core.common.bean.BaseBean

class PretendCpLoveValueListBean : BaseBean() {
    var list: List<PretendCpPairs>? = null
    var scene_info : List<PretendCpSceneBean>? = null
}
