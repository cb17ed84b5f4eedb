/*
 * Emits a guest lookup result on the view model's findMaleOrFemaleGuestsFlow, first stamping a
 * MemberWrapper with the requested findFemale value.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.feature.common.bean.bean.dranolor.MemberWrapper
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched by findMaleOrFemaleGuests.
 */
class FindMaleOrFemaleCoroutine(
    private val model: PublicLiveViewModel,
    private val result: Any?,
    private val findFemale: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any other result, including null, is emitted as null, so collectors still get an update.
        model.findMaleOrFemaleGuestsFlow().emit(if (result is MemberWrapper) {
            result.find_female = findFemale
            result
        } else null)
    }
}
