/*
 * Shows one recommended topic's name in a text view inflated from LayoutIds.topicItemLayout. The
 * text view is looked up once in init, and bindData writes the entity's name, or empty text when
 * the entity or its name is null.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import com.daltavia.feature.moment.common.bean.RecommendEntity
import app.resources3.LayoutIds
import app.resources3.ResourceIds

class MomentTopicItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val tv_topic_item_content: TextView

    init {
        View.inflate(context, LayoutIds.topicItemLayout, this)
        tv_topic_item_content = findViewById(ResourceIds.topicContentId)
    }

    fun bindData(data: RecommendEntity?) {
        tv_topic_item_content.text = data?.name ?: ""
    }
}
