/*
 * A ConstraintLayout that inflates the shared toolbar layout into itself and exposes its left
 * icon, left text, centre title and right text as nullable getters over the binding. It also
 * recolours the centre title from a colour string and swaps the toolbar background for a drawable
 * resource.
 */
package com.cydanix.member.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.member.common.databinding.MemberCommonToolbarBinding
import layouts.LayoutIds

class MemberTitleBar : ConstraintLayout {
    var mBinding: MemberCommonToolbarBinding? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val view = View.inflate(context, LayoutIds.MEMBER_COMMON_TOOLBAR, this)
        mBinding = MemberCommonToolbarBinding.bind(view)
    }

    /**
     * Each getter reads the binding on every access; init sets the binding in every constructor.
     */
    val leftImage: ImageView?
        get() = mBinding?.toolbarLeftIcon
    val leftTitle: TextView?
        get() = mBinding?.toolbarLeftText
    val middleTitle: TextView?
        get() = mBinding?.toolbarTitle
    val rightTitle: TextView?
        get() = mBinding?.toolbarRightText

    /** Colours the middle title (e.g. "#303030"); an empty or unparsable colour leaves it as is. */
    fun setTitleColor(color: String) {
        if (color.isEmpty()) return
        // Accepts formats Color.parseColor understands, such as "#RRGGBB" and "#AARRGGBB";
        // runCatching turns its exception into null.
        runCatching { Color.parseColor(color) }.getOrNull()?.let { middleTitle?.setTextColor(it) }
    }

    fun setBackgroundRes(@DrawableRes resId: Int) {
        // The resource replaces the colour set just before; with resId 0 the background ends up
        // removed.
        mBinding?.toolbar?.setBackgroundColor(Color.TRANSPARENT)
        mBinding?.toolbar?.setBackgroundResource(resId)
    }

}
