/*
 * Applies a picked palette entry to the publish text input: each pick is first reported as a
 * photo_create color click, then the bean's hex string is parsed and set as the input field's text
 * color.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.graphics.Color
import app.analytics.EventTracker
import com.daltavia.business.moment.publish.databinding.FragmentShotPublishBinding
import com.daltavia.business.moment.publish.ui.publish.bean.ChoiceColorsBean

class ColorPickedHandler(private val binding: FragmentShotPublishBinding) : (ChoiceColorsBean?) -> Unit {
    override fun invoke(colorBean: ChoiceColorsBean?) {
        applyColorChoice(colorBean)
    }

    private fun applyColorChoice(colorBean: ChoiceColorsBean?) {
        EventTracker.reportAppClick("photo_create", "color")
        // Color.parseColor takes #RRGGBB strings like those from ColorListProvider.
        binding.inputField.setTextColor(Color.parseColor(colorBean?.colorStr))
    }
}
