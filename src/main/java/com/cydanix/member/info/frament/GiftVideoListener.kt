/*
 * Hides the binding's gtvMount view once the gift video reports dismissal, so the finished
 * animation no longer takes up space in the layout.
 */
package com.cydanix.member.info.frament

import android.view.View
import com.cydanix.member.info.databinding.FragmentMemberInfoNewBinding
import com.daltavia.business.gift.common.widget.GiftTransparentVideoView

class GiftVideoListener(private val binding: FragmentMemberInfoNewBinding) : GiftTransparentVideoView.OnDismissListener {
    override fun onVideoDismiss() {
        binding.gtvMount.visibility = View.GONE
    }
}
