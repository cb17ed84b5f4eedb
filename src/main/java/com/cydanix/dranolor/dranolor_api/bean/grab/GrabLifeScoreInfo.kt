/*
 * Nullable state of one life-score task, as listed in RoomGrabMusicInfo.life_score_info.
 */
package com.cydanix.dranolor.dranolor_api.bean.grab

import com.daltavia.core.common.bean.BaseBean

class GrabLifeScoreInfo : BaseBean() {
    //当前生命值任务id
    var id: String?= null

    //当前生命值任务当前次数
    var current_lift_count: Int?= null

    //当前生命值任务当前进度值
    var current_score: Int?= null
}
