/*
 * Listener for a fetched group of categorized family members, plus whether more remain.
 */
package app.family.callback

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCategoryMemberListBean

interface FamilyMemberListCallback {
    /**
     * 获取家族成员列表回调
     */
    fun onFetchMemberList(result: FamilyCategoryMemberListBean?, hasMore: Boolean)
}
