/*
 * Applies a chosen mood to the publish screen by storing its label id, filling the submit text
 * with its AI text, loading its big icon and tinting the background.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.graphics.Color
import app.image2.CacheType
import app.image2.ImageLoader
import app.text.isNullish
import com.daltavia.feature.moment.common.bean.MoodBean

class MoodSelectedCallback(private val fragment: PublishMoodFragment) : ((MoodBean?) -> Unit) {
    override fun invoke(bean: MoodBean?) {
        fragment.mCurrentMoodId = bean?.label_id

        fragment.mBinding?.submitText?.setText(bean?.ai_text ?: "")

        ImageLoader.loadUrl(fragment.mBinding?.iconView5, bean?.label_big_icon, cacheType = CacheType.ALL)

        if (!bean?.color.isNullish()) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and
            // this call does not catch it.
            fragment.mBinding?.iconView6?.setBackgroundColor(Color.parseColor(bean?.color ?: ""))
        }
    }
}
