/*
 * Data for one person's intimacy relation: its type, level and score, how many days it has lasted,
 * the related user and the linked keepsake.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.keepsake.KeepsakeRes
import com.daltavia.core.common.bean.BaseBean

class PersonsIntimacyRelation : BaseBean() {

    var intimacy_relation: Int? = 0//关系类型
    var intimacy_level: Int? = 0//亲密关系等级
    var intimacy_score: Int? = 0//亲密度分数
    var created_at: Int? = 0
    var updated_at: Int? = 0
    var has_been_day: Int? = 0//亲密关系已确定天数
    var user: User? = null
    var keepsake: KeepsakeRes? = null//连结的信物
}
