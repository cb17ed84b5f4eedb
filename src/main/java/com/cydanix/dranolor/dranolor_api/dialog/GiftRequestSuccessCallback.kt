/*
 * Success handler for a gift request that caches the gift on the member dialog and passes it on.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class GiftRequestSuccessCallback(
    private val dialog: ThreeLiveMemberDialog,
    private val callback: (Gift?) -> Unit
) : ((ApiCall<ResponseBaseBean<Gift>>, Gift?) -> Unit) {

    override fun invoke(call: ApiCall<ResponseBaseBean<Gift>>, gift: Gift?) {
        // The dialog's mCpGift is set before the callback runs, so the callback already sees it; a
        // null gift clears it.
        dialog.mCpGift = gift
        callback(gift)
    }
}
