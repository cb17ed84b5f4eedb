/*
 * Passes a successfully fetched member list into the view model by emitting it through
 * mutableMembersOf(), so readers of that source receive the list.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import androidx.lifecycle.viewModelScope
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import kotlinx.coroutines.launch

// CP空间，获取成员列表信息，成功处理器


class CpSpaceMemberListSuccessHandler(private val model: CpSpaceCatViewModel) : (ApiCall<ResponseBaseBean<List<Member>>>, List<Member>?) -> Unit {

    /**
     * The call argument is not used, and only the members value matters.
     */
    override fun invoke(call: ApiCall<ResponseBaseBean<List<Member>>>, members: List<Member>?) {
        // The emit runs in a coroutine in viewModelScope, and a null list emits nothing.
        model.viewModelScope.launch {
            // 用户信息
            members?.let { model.mutableMembersOf().emit(it) }
        }
    }

}
