/*
 * Models a member whose id and member_id can be overridden by tt_uid and tt_member_id: each getter
 * returns the tt value when it is set, else the stored one. parseShadowId reads the stored values
 * past that override into the shadow fields, sceneType reports which source is active, and
 * deepCopy clones the member through JSON. Role and mic state are plain ints compared against the
 * companion constants.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.RoomRole
import com.daltavia.core.common.bean.BaseBean
import app.util.JsonUtils
import app.log4.Logger2

open class CydaNixMember : BaseBean() {


    var member_id: String? = null
        get() {
            // Example: tt_member_id "A" with stored "B" gives "A"; once tt_member_id is null, the
            // getter gives "B".
            return if (tt_member_id != null) tt_member_id else field
        }

    var id: String? = null
        get() {
            return if (tt_uid != null) tt_uid else field
        }

    // 序列化后再反序列化得到副本，失败时返回自身
    fun deepCopy(): CydaNixMember = (JsonUtils.instance.run {
        // If fromJson returns null, the method falls back to this same instance, so the caller may
        // get no separate copy.
        fromJson(
            toJson(this@CydaNixMember),
            CydaNixMember::class.java
        )
    }) ?: this

    @JvmField
    var nickname_id: String? = null // 搜索 id

    @JvmField
    var avatar_id: String? = null
    @JvmField
    var avatar_url: String? = null
    @JvmField
    var current_location: ClientLocation? = null

    @JvmField
    var nickname: String? = null

    /**
     * 性别
     * 0 男
     * 1 女
     */
    @JvmField
    var sex: Int = 0

    @JvmField
    var brand: MemberBrand? = null

    // 是否选中
    @JvmField
    var is_checked: Boolean = false

    fun isFemale(): Boolean {
        return sex == FEMALE
    }

    fun isMale(): Boolean {
        return sex == MALE
    }

    @JvmField
    var age: Int = 0

    // 云信id
    @JvmField
    var token: String? = null

    // 亲密值
    @JvmField
    var intimacy: String? = null

    //视频连麦邀请
    @JvmField
    var apply_state: Int = 0

    @JvmField
    var vip: Boolean = false


    @JvmField
    var room_role: List<RoomRole>? = null

    /**
     * Returns the first room role, or null when room_role is null or empty.
     */
    fun getManager(): RoomRole? =
        if (room_role.isNullOrEmpty()) null else room_role!![0]

    // 如果存在，则替换对应字段
    @JvmField
    var tt_uid: String? = null
    @JvmField
    var tt_member_id: String? = null

    @JvmField
    var mic_state: Int = MIC_DEFAULT
    @JvmField
    var role: Int = ROLE_DEFAULT

    fun checkMaskRole(state: Int): Boolean {
        return this.role == state
    }

    fun checkMicStatus(state: Int): Boolean {
        return state == this.mic_state
    }

    @JvmField
    var shadow_id: String? = null
    @JvmField
    var shadow_member_id: String? = null
    fun parseShadowId() {
        TAG.let { tag ->
            Logger2.d(tag, "******************* :: parseShadowId :: start *******************")
            Logger2.d(tag, "parseShadowId :: start tt_member_id = ${this.tt_member_id}, tt_uid = ${this.tt_uid}")
            // Plain let runs even when the values are null, so both overrides are always cleared
            // and restored.
            this.tt_uid.let { ttUid ->
                this.tt_member_id.let { ttMemberId ->
                    this.tt_uid = null
                    this.tt_member_id = null
                    Logger2.d(tag, "parseShadowId :: tempTTMemberId = $ttMemberId, tempTTUid = $ttUid")
                    // With both overrides null, id and member_id return their stored fields; e.g.
                    // tt_uid "A" with stored id "B" gives shadow_id "B".
                    this.shadow_id = this.id // 拿到 shadow_id
                    this.shadow_member_id = this.member_id // 拿到 shadow_member_id
                    Logger2.d(tag, "parseShadowId :: shadow_member_id = ${this.shadow_member_id}, shadow_id = ${this.shadow_id}")
                    // Restores the overrides so the getters behave as they did before the call.
                    this.tt_uid = ttUid
                    this.tt_member_id = ttMemberId
                    Logger2.d(tag, "parseShadowId :: final tt_member_id = ${this.tt_member_id}, tt_uid = ${this.tt_uid}")
                    Logger2.d(tag, "------------------- :: parseShadowId :: end -------------------")
                }
            }
        }
    }

    /**
     * Returns "tt" whenever tt_uid is set, whatever tt_member_id holds.
     */
    fun sceneType() = if (this.tt_uid == null) "yd" else "tt"
    /**
     * True for any role other than owner or manager, including ROLE_DEFAULT and unlisted values.
     */
    fun isMaskCommonRole() = role != ROLE_OWNER && role != ROLE_MANAGER
    /**
     * False for MIC_DEFAULT and for any value other than MIC_OPEN or MIC_OFF.
     */
    fun isInMaskMic() = this.mic_state == MIC_OPEN || this.mic_state == MIC_OFF

    companion object {

        private val TAG = CydaNixMember::class.java.simpleName

        /**
         * 男
         */
        const val MALE = 0

        /**
         * 女
         */
        const val FEMALE = 1

        /** 假面舞会  身份(角色)*/
        const val ROLE_DEFAULT = 0
        const val ROLE_MANAGER = 10
        const val ROLE_OWNER = 20

        /** 假面 mic 状态*/
        const val MIC_DEFAULT = 3
        const val MIC_OPEN = 1
        const val MIC_OFF = 2

        /** 视频连麦 */
        const val APPLY_DEFAULT = 0

        /** 正在申请视频 */
        const val APPLY_ING = 1
    }
}
