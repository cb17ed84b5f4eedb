/*
 * Success handler for a CP gift request: it caches the returned gift on the fragment, then passes
 * it to the consumer.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class CpGiftSuccessCallback(
    private val fragment: NoClickMemberInfoFragment,
    private val onResult: (Gift?) -> Unit
) : (ApiCall<ResponseBaseBean<Gift>>, Gift?) -> Unit {

    override fun invoke(
        apiCall: ApiCall<ResponseBaseBean<Gift>>,
        gift: Gift?
    ) {
        // Set before onResult runs so the consumer can read mCpGift; a null gift clears any
        // earlier value.
        fragment.mCpGift = gift
        onResult.invoke(gift)
    }
}
