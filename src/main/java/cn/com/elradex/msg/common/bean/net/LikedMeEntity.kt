/*
 * Holds a response listing users who liked the member, with counts for remaining locks and the
 * total. Each LikeMeUser holds one user's profile fields and two flags, which unlock and match set
 * locally, and isUnLock counts a matched user as unlocked.
 */
package cn.com.elradex.msg.common.bean.net

import com.daltavia.core.common.bean.BaseBean

class LikedMeEntity : BaseBean() {

    var error: String? = null
    var code: Int? = 0
    var likeme: MutableList<LikeMeUser>? = null
    var remain_lock: Int? = 0
    var total_count: Int? = 0

    class LikeMeUser : BaseBean() {

        var id: String? = null
        var avatar: String? = null
        var nickname: String? = null
        var age: Int? = null
        var constellation: String? = null
        var birthday: String? = null
        var distance: Int? = null
        var member_id: String? = null
        var is_unlocked: Boolean? = false
        var is_matched: Boolean? = false
        var conversation_id: String? = null
        var sex: Int? = 1
        var status: Int? = null
        var online_text: String? = null


        fun isUnLock(): Boolean {
            // A null flag counts as false here.
            return is_unlocked == true || is_matched == true
        }

        fun match(conversationId: String?) {
            is_matched = true
            // Stores the conversation id along with the match, so a matched user carries the
            // conversation to open.
            this.conversation_id = conversationId
        }

        fun unlock() {
            is_unlocked = true
        }
    }
}
