/*
 * Pet interaction request pairing a pet id, defaulting to 0, with config.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

//宠物交互请求
class PetTouchRequestBean : BaseBean() {
    var pet_id: Int?=0
    var interplay: InterPlayConfig?=null
}
