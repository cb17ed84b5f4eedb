/*
 * Reduces a join-family apply result to an Int state and emits it on applyJoinFamilyFlow.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyApplyResultBean
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched by applyJoinFamily.
 */
class JoinFamilyCoroutine(
    private val model: PublicLiveViewModel,
    private val result: Any?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val data = result
        // Both a non-FamilyApplyResultBean result and a null state emit 0.
        model.applyJoinFamilyFlow().emit(if (data is FamilyApplyResultBean) data.state ?: 0 else 0)
    }
}
