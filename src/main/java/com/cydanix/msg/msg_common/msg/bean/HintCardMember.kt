/*
 * Holds one side of a hint card: info text, topics and hobby labels. The two getters split the
 * hobby labels by their highlight flag, so between them each label comes back exactly once, in
 * list order.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class HintCardMember : BaseBean() {
    var info: String? = null
    var topics: List<String>? = null
    var hobby_label: List<HobbyLabel>? = null

    /**
     * Returns a new list of the labels whose highlight is exactly true, null when hobby_label is
     * null, and an empty list when no label matches.
     */
    fun getCommonPoint(): List<HobbyLabel>? {
        return if (hobby_label != null) {
            val commonPointList = mutableListOf<HobbyLabel>()
            for (hobbyLabel in hobby_label!!) {
                if (hobbyLabel.highlight == true) {
                    commonPointList.add(hobbyLabel)
                }
            }
            commonPointList
        } else {
            null
        }
    }

    fun getInterestTags(): List<HobbyLabel>? {
        return if (hobby_label != null) {
            val commonPointList = mutableListOf<HobbyLabel>()
            for (hobbyLabel in hobby_label!!) {
                // A null highlight and a false highlight both land here; for example, [A true, B
                // null, C false] gives [B, C].
                if (hobbyLabel.highlight != true) {
                    commonPointList.add(hobbyLabel)
                }
            }
            commonPointList
        } else {
            null
        }
    }

    class HobbyLabel : BaseBean() {
        var highlight: Boolean? = null
        var name: String? = null
    }
}
