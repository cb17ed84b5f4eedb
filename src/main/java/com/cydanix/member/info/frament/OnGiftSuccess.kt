/*
 * Success handler for a gift request. It stores the received gift, which may be null, in the
 * fragment's mFriendGift and then forwards the same value to the callback.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda
import retrofit2.Call

internal class OnGiftSuccess(private val fragment: NoClickMemberInfoFragment, private val callback: (Gift?) -> Unit) :
    Lambda<Unit>(2), Function2<Call<ResponseBaseBean<Gift>>, Gift?, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<Gift>>, gift: Gift?) {
        // The gift is stored before the callback runs, so the callback already sees the new value
        // in mFriendGift.
        fragment.mFriendGift = gift
        callback(gift)
    }
}
