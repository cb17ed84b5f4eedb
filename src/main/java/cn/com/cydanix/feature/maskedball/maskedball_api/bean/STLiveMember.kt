/*
 * Models a team member's live state and membership; most string fields start as empty strings
 * rather than null. The MemberRole enum uses Gson names so that JSON strings such as "leader" map
 * to its constants. checkRole compares the given role with the stored one, so it returns false
 * while role is still null.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class STLiveMember : BaseBean(), Serializable {
    var id: String? = ""
    var status: String? = ""
    var small_team_id: String? = ""
    var is_singer = false
    var slogan: String? = ""
    var member: CydaNixMember? = null
    var last_active: String? = ""
    var role: MemberRole? = null
    var offline = false
    var online: String? = ""
    var request_id: String? = ""

    fun checkRole(role: MemberRole): Boolean {
        return role == this.role
    }

    enum class MemberRole(val value: String) {
        /**
         * Gson reads "manager" into MANAGER; the constructor string is a separate value and is not
         * the JSON name.
         */
        @SerializedName("manager")
        MANAGER("副队"),
        @SerializedName("leader")
        LEADER("队长"),
        @SerializedName("common")
        COMMON("队友"),
        @SerializedName("audience")
        AUDIENCE("观众");
    }

    companion object {
        private const val LIVING_STATUS = "living"
        private const val END_STATUS = "end"
    }
}
