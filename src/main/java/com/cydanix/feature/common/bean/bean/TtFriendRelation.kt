/*
 * Relation toward a target user. Only intimacy_relation is non-null, and its default of 0 reads as
 * no relation in TtFriendListItemBean.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

class TtFriendRelation : BaseBean() {

    var apply_state: Int? = null
    var intimacy_relation: Int = 0
    var scene_id: Int? = null
    var scene_type: String? = null
    var target_uid: String? = null
    var type: Int? = null
}
