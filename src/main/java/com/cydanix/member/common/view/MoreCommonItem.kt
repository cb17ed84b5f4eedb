/*
 * Builds a settings-style row by inflating its layout into itself and filling the title, subtitle,
 * badge, icon and divider from XML attributes at construction. The public setters write to the
 * same bound views afterwards, so attributes give the starting state and later calls override it.
 * Subtitle, badge and badge icon are hidden whenever their value is missing, so the row shrinks to
 * what was supplied.
 */
package com.cydanix.member.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.member.common.databinding.ItemMoreCommonBinding
import app.image2.ImageLoader
import resources.Styleable

class MoreCommonItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's views are children of this row before init
     * reads the attributes.
     */
    var mBinding: ItemMoreCommonBinding? = ItemMoreCommonBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        context.obtainStyledAttributes(attrs, Styleable.MoreCommonItem).run {
            mBinding?.valueText?.text = getString(Styleable.MoreCommonItem_title)
            setMoreDesc(getString(Styleable.MoreCommonItem_desc))
            setBadge(getString(Styleable.MoreCommonItem_badge))
            // With no icon attribute the id is 0, which leaves the image empty.
            mBinding?.iconImage1?.setImageResource(
                getResourceId(Styleable.MoreCommonItem_icon, 0)
            )
            mBinding?.dividerView?.visibility =
                if (getBoolean(Styleable.MoreCommonItem_divider, false)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // The TypedArray is returned once reading is done, and no attribute can be read from
            // it after this.
            recycle()
        }
    }

    fun setMoreTitle(title: String?) {
        mBinding?.valueText?.text = title
    }

    fun setMoreDesc(desc: String?) {
        if (desc.isNullOrEmpty()) {
            mBinding?.subtitleText?.visibility = View.GONE
        } else {
            mBinding?.subtitleText?.visibility = View.VISIBLE
            mBinding?.subtitleText?.text = desc
        }
    }

    /**
     * Tests for blank rather than empty, so a badge of only spaces is hidden while a subtitle of
     * spaces still shows.
     */
    fun setBadge(text: String?) {
        if (text.isNullOrBlank()) {
            mBinding?.titleText?.visibility = View.GONE
        } else {
            mBinding?.titleText?.visibility = View.VISIBLE
            mBinding?.titleText?.text = text
        }
    }

    fun setBadgeIcon(icon: String?) {
        if (icon.isNullOrEmpty()) {
            mBinding?.iconImage2?.visibility = View.GONE
        } else {
            mBinding?.iconImage2?.visibility = View.VISIBLE
            ImageLoader.loadImage(mBinding?.iconImage2, icon)
        }
    }

    fun setBadgeTextSize(size: Float) {
        mBinding?.titleText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * Expects a string Color.parseColor accepts, such as "#RRGGBB".
     */
    fun setBadgeTextColor(hexColor: String?) {
        mBinding?.titleText?.setTextColor(Color.parseColor(hexColor))
    }

    /**
     * Height is in pixels, and if contentLayout has no layout params yet nothing changes.
     */
    fun setItemHeight(height: Int) {
        mBinding?.contentLayout?.layoutParams?.height = height
    }
}
