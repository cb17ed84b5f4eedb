/*
 * A button layout that shows an icon and a count or label text, styled from XML attributes or
 * switched in code between a follow style and a send-message style. The attributes are read once
 * at construction. setLikeStyle and setChatStyle later replace the background, text and text
 * color, and record the active style in type.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.resources3.AnalysisHelper
import app.resources3.DrawableIds
import app.resources3.ShadowStyleable
import com.daltavia.business.moment.databinding.MomentLikeButtonBinding

/**
 * 关注按钮
 */
class MomentLikeButton : LinearLayout {

    companion object {
        const val TYPE_LIKE = 0
        const val TYPE_CHAT = 1
    }

    /**
     * Property initializers run before the secondary constructor bodies, so the binding already
     * exists when init reads the attributes.
     */
    private val mBinding: MomentLikeButtonBinding =
        MomentLikeButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var type = 0
        private set

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs, defStyleAttr)
    }

    /**
     * Each attribute overrides the layout's default only when it is present. recycle must come
     * last, because the TypedArray cannot be read after it.
     */
    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(
            attrs,
            ShadowStyleable.MomentLikeButton,
            defStyleAttr,
            0
        )
        val background = array.getDrawable(ShadowStyleable.background)
        if (background != null) {
            mBinding.countLayout.background = background
        }

        val icon = array.getDrawable(ShadowStyleable.icon)
        if (icon != null) {
            mBinding.icon.setImageDrawable(icon)
        }

        val text = array.getText(ShadowStyleable.text)
        if (text != null) {
            mBinding.countText.text = text
        }

        array.recycle()
    }

    /**
     * Both styles set the background on the root, not on countLayout where the XML background
     * went, and both overwrite any text that came from attributes.
     */
    fun setChatStyle() {
        this.type = TYPE_CHAT
        mBinding.root.setBackgroundResource(DrawableIds.chatBackground)
        mBinding.countText.text = "发消息"
        mBinding.countText.setTextColor(ContextCompat.getColor(context, AnalysisHelper.chatTextColor))
    }

    fun setLikeStyle() {
        this.type = TYPE_LIKE
        mBinding.root.setBackgroundResource(DrawableIds.likeBackground)
        mBinding.countText.text = "关注"
        mBinding.countText.setTextColor(ContextCompat.getColor(context, AnalysisHelper.likeTextColor))
    }
}
