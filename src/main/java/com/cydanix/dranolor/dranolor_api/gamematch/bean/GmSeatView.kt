/*
 * Shows one match seat either as empty, with the empty-seat avatar and info text, or as a member's
 * avatar and nickname. The layout is inflated into the view on construction, and bindData picks
 * the look from the given GmSeatBean.
 */
package com.cydanix.dranolor.dranolor_api.gamematch.bean

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.ItemMatchMemberBinding
import com.cydanix.hide
import com.cydanix.show

import app.text.isNullish

import app.image2.ImageLoader

class GmSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var binding: ItemMatchMemberBinding? = null
    private var targetId: String? = null

    init {
        binding = ItemMatchMemberBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Every branch sets the avatar and the visibility of both texts, so rebinding leaves nothing
     * visible from the previous seat.
     */
    fun bindData(bean: GmSeatBean?) {
        if (bean == null) {
            binding?.apply {
                avatarImage.setImageResource(ResourceIds.emptySeatAvatar)
                nameText.hide()
                infoText.show()
            }
            return
        }
        // A null memberId becomes the text "null" here, because Kotlin's toString on a null value
        // returns that string.
        targetId = bean.memberId.toString()
        binding?.apply {
            // An empty seat has no member id
            val isAi = targetId?.isNullish() == true
            if (isAi) {
                avatarImage.setImageResource(ResourceIds.emptySeatAvatar)
                nameText.hide()
                infoText.show()
            } else {
                avatarImage.setImageResource(ResourceIds.avatarPlaceholder)
                ImageLoader.load(avatarImage, bean.avatar, isCircle = true)
                // The name shows only for a non-null, non-empty nickname; otherwise the elvis
                // branch hides it.
                bean.nickname?.takeIf { it.isNotEmpty() }?.let {
                    nameText.text = bean.nickname
                    nameText.show()
                } ?: nameText.hide()
                infoText.hide()
            }
        }
    }
}
