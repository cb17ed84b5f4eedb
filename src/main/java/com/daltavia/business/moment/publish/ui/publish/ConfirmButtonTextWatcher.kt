/*
 * Keeps the publish title button in step with the edited text. Only afterTextChanged acts: it
 * makes titleText clickable with the enabled background while trimmed text remains, and
 * unclickable with the disabled background otherwise.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.text.Editable
import android.text.TextWatcher
import base.DrawableIds
import com.daltavia.business.moment.publish.databinding.FragmentShotPublishBinding

internal class ConfirmButtonTextWatcher(
    private val binding: FragmentShotPublishBinding
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // Null, empty or whitespace-only text such as "   " trims to empty, so the button is
        // disabled.
        if (editable?.trim().isNullOrEmpty()) {
            binding.titleText.isClickable = false
            binding.titleText.setBackgroundResource(DrawableIds.bg_publish_disabled)
        } else {
            binding.titleText.isClickable = true
            binding.titleText.setBackgroundResource(DrawableIds.bg_publish_enabled)
        }
    }
}
