/*
 * Gives the left-side chat row's content text a default bubble when it is invoked with no bubble
 * setting, and does nothing for a non-null setting. The member is read through the shared
 * reference when the call happens, not when the setter is built.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.graphics.Color
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemChatLeftBinding
import com.cydanix.ninepatch.ChatBubbleSetting
import kotlin.jvm.internal.Ref

class LeftBubbleSetter(
    val binding: PublicLiveItemChatLeftBinding,
    val memberRef: Ref.ObjectRef<DranoLorMember>
) : (ChatBubbleSetting?) -> Unit {
    override fun invoke(setting: ChatBubbleSetting?) {
        if (setting == null) {
            // 没有挂件使用默认的
            binding.contentText.setBackgroundResource(
                if (memberRef.element?.isFemale == true) {
                    ResourceIds.chat_public_live_chat_female_bg
                } else {
                    // Used when the member is null or isFemale is not exactly true.
                    ResourceIds.chat_public_live_chat_male_bg
                }
            )
            // 文字颜色
            binding.contentText.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }
}
