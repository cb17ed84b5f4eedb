package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 公开相亲分类标签信息
 *
 * @property tag_id Int?
 * @property tag_name String?
 * @property random_room_name List<String>?
 * @property logo String?
 * @property font String?
 * @property background String?
 * @property rank Int?
 * @property selected Boolean?
 * @property mode Int?
 * @property sub_tags List<PublicLiveSubTagBean>?
 * @property nickname String?
 * @property area String?
 * @property member_cur_count Int 用户登录后麦位成员数量（包括自己）
 */
class PublicLiveCategoryBean : BaseBean() {

    var tag_id: Int? = null
    var tag_name: String? = null
    var random_room_name: List<String>? = null
    var logo: String? = null
    var font: String? = null
    var background: String? = null
    var rank: Int? = null
    var selected: Boolean? = false
    var mode: Int? = null
    var sub_tags: List<PublicLiveSubTagBean>? = null
    var nickname: String? = null
    var area: String? = null
    var member_cur_count: Int = 0
    var member_up_count: Int = 0// 房间配置麦位数量
    var game_icon: String? = null
    /**
     * Defaults to -5 when the config omits it.
     */
    var game_ty: Int = -5
    var privileges: List<PublicLiveWelfareBean>? = null
    var tag_type_id : Int? = null
    var tag_type_name : String? = null

    /**
     * Copies scalar fields, copies the sub_tags list element by element via each item's own
     * copy(), and shares random_room_name by reference. game_icon, game_ty, privileges,
     * tag_type_id and tag_type_name are not copied and stay at their defaults in the result.
     */
    fun copy(): PublicLiveCategoryBean {
        val copy = PublicLiveCategoryBean()
        copy.tag_id = tag_id
        copy.tag_name = tag_name
        copy.random_room_name = random_room_name
        copy.logo = logo
        copy.font = font
        copy.background = background
        copy.rank = rank
        copy.selected = selected
        copy.mode = mode
        // The result is always a non-null list: null sub_tags becomes an empty list.
        copy.sub_tags = arrayListOf<PublicLiveSubTagBean>().apply {
            sub_tags?.forEach {
                add(it.copy())
            }
        }
        copy.nickname = nickname
        copy.area = area
        copy.member_cur_count = member_cur_count
        copy.member_up_count = member_up_count
        return copy
    }
}
