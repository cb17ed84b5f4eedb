/*
 * Handles a gift response by caching the gift on the fragment and then forwarding it, possibly
 * null, to the result callback.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class GiftRequestSuccessCallback(
    private val fragment: TtNoClickMemberInfoFragment,
    private val onResult: (Gift?) -> Unit
) : (ApiCall<ResponseBaseBean<Gift>>, Gift?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<Gift>>,
        gift: Gift?
    ) {
        // Assigned before onResult runs, so the callback can already read mCpGift.
        fragment.mCpGift = gift
        onResult(gift)
    }

}
