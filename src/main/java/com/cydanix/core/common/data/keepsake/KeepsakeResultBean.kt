/*
 * Groups a relation with its gift list, its ring list, a separate ringCount and a single mounts
 * gift. Nothing ties ringCount to the size of rings.
 */
package com.cydanix.core.common.data.keepsake

import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.bean.BaseBean

import java.util.ArrayList

data class KeepsakeResultBean(
        var relation: RalrirelFriendBean? = null,
        var gifts: List<Gift>? = null,
        var rings: ArrayList<Gift>? = null,
        var ringCount: Long = 0,
        var mounts: Gift? = null
) : BaseBean()
