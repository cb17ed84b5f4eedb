/*
 * Describes one game red-packet task read with Gson: its task key, whether it is still to do, and
 * its reward and reward message.
 */
package com.cydanix.feature.common.bean.bean

import com.google.gson.annotations.SerializedName
import com.daltavia.core.common.bean.BaseBean

// 游戏红包任务
class GameRedPackageTaskBean : BaseBean() {

    /**
     * Gson fills this val from the JSON key task.
     */
    @SerializedName("task")
    val id: String = ""

    /**
     * Gson fills this from the JSON key status; the private setter leaves no outside code able to
     * change it.
     */
    @SerializedName("status")
    var isTodoTask: Boolean = false
        private set

    var reward: Long = 0L
        private set
    var reward_msg: String? = null
        private set

    /**
     * Each constant keeps its task string in the task property.
     */
    enum class TaskType(val task: String) {
        ON_MIC_5MIN("on_mic_5min"),
        ADD_PLAYMATE("add_playmate"),
        ADD_CP("add_cp")
    }
}
