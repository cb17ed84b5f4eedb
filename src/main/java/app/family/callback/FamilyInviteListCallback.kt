package app.family.callback

import com.cydanix.core.common.data.member.Member

/**
 * isRefresh tells a first page from a further one.
 */
interface FamilyInviteListCallback {
    /**
     * 获取加入家族邀请列表回调
     */
    fun onFetchInviteList(list: List<Member>?, success: Boolean, isRefresh: Boolean)

    /**
     * 家族发送邀请加入回调
     */
    fun onInviteJoin(id: String?, success: Boolean)
}
