/*
 * Data for one intimacy relation between users: its type and hand-hold status, with the uids of
 * everyone in it and optional pet and mentor details.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.live.Pet
import com.daltavia.core.common.bean.BaseBean

class PersonIntimacyRelationItem : BaseBean() {

    var intimacy_relation: Int? =
        0//关系类型
    var only_for_cp: Boolean? = false//是否CP
    var pet: Pet? = null//宠物信息
    var hand_hold_status: Int = 0//亲密关系牵手状态
    var keepsake_connect_img: String? = null//连结信物的图片
    var uids: ArrayList<String> = arrayListOf()//亲密关系所有双方uid
    var mentor: MentorRelation? = null//师徒关系信息
}
