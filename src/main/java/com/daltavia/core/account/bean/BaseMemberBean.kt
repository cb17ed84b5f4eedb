/*
 * Holds a member profile as a serializable bean, mostly exposed to Java as raw fields, with
 * helpers that turn the numeric sex and online codes into answers; creator_label carries the
 * nested ExcellentCreator data.
 */
package com.daltavia.core.account.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

open class BaseMemberBean : BaseBean(), Serializable {

    @JvmField var id = ""
    @JvmField var nickname: String? = null
    @JvmField var weight: Int = 0
    @JvmField var wechat: String? = null
    @JvmField var online = 0
    @JvmField var is_matchmaker = false
    @JvmField var is_friend = false
    var member_rank = 0
    @JvmField var is_vip = false
    @JvmField var age: Int = 0
    @JvmField var height: Int = 0
    @JvmField var location: String? = null
    @JvmField var sex = 0
    @JvmField var avatar_status = 0
    @JvmField var phone: String? = null
    @JvmField var rose_count: Int = 0
    var wealth: String? = null
    @JvmField var monologue_status = 0
    @JvmField var register_at: String? = null
    @JvmField var is_teach = false
    @JvmField var is_trump = false
    @JvmField var phoneValidate = false
    @JvmField var special_right_user_flag: Boolean? = false
    @JvmField var avatar_url: String? = null
    @JvmField var creator_label: ExcellentCreator? = null
    @JvmField var logout = false
    @JvmField var token: String? = null
    @JvmField var vip = false
    @JvmField var member_id: String? = null

    class ExcellentCreator : BaseBean(), Serializable {
        var is_excellent_creator = false
        var label_text: String? = null
        var label_type: String? = null
    }

    /**
     * Only sex 1 counts as female and only 0 as male, so any other value makes both helpers return
     * false.
     */
    fun isFemale(): Boolean {
        return sex == 1
    }

    fun isMale(): Boolean {
        return sex == 0
    }

    companion object {
        const val ONLIINE = "online"
        const val LEAVE = "leave"
        const val OFFLINE = "offline"
        const val UNKNOWN = ""
    }

    /**
     * Computed on each read: online 1, 2 and 3 map to ONLIINE, LEAVE and OFFLINE, and every other
     * value, including the default 0, takes the else branch.
     */
    val onlineState: String
        get() = when (online) {
            1 -> {
                ONLIINE
            }
            2 -> {
                LEAVE
            }
            3 -> {
                OFFLINE
            }
            else -> {
                ""
            }
        }
}
