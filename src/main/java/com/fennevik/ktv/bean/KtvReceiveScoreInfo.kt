package com.fennevik.ktv.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

/**
 * - @Description:  收到评分解析bean
 */
class KtvReceiveScoreInfo : BaseBean() {
    /**
     * 唱歌的成员列表
     */
    var singer_member_list: List<Member>? = null

    /**
     * 分数
     */
    var total_score: Int? = null

    /**
     * 歌曲id
     */
    var song_id: String? = null


    /**
     * 房间id
     */
    var room_id: String? = null

    /**
     * 本场评分最高的成员
     */
    var top1_member: Member? = null


    /**
     * 歌曲名
     */
    var song_name: String? = null

    /**
     * 成就信息
     */
    var achievement_tags: HashMap<String, Int>? = null

    /**
     * 评分结果描述
     */
    var tips: String? = null

    /**
     * 评分结果
     */
    var result: String? = null

}
