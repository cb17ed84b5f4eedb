package app.family.callback

import com.cydanix.core.common.data.member.Member

/**
 * keyWord is a Boolean flag, not the search text.
 */
interface FamilyInviteListCallback {
    /**
     * 获取加入家族邀请列表回调
     */
    fun onFetchInviteList(list: List<Member>, hasMore: Boolean,keyWord:Boolean)

    /**
     * 家族发送邀请加入回调
     */
    fun onInviteJoin(id: String, success: Boolean)
}
