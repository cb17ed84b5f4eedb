/*
 * A settings row that inflates its layout into itself and takes its title, arrow icon and
 * split-line visibility from the MoreCommonItem styleable attributes when it is constructed.
 * Afterwards, setBadge switches between showing the arrow and a text badge, and the other two
 * setters style that badge.
 */
package com.cydanix.member.setting.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.cydanix.member.setting.R
import com.cydanix.member.setting.databinding.ItemMoreCommonBinding

class MoreCommonItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var mBinding: ItemMoreCommonBinding? = null

    init {
        // Passing this as the root attaches the layout's children directly to this
        // ConstraintLayout before they are bound.
        mBinding = ItemMoreCommonBinding.bind(View.inflate(context, R.layout.item_more_common, this))
        val attributes: TypedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.MoreCommonItem
        )
        mBinding?.tvMoreTitle?.text = attributes.getString(R.styleable.MoreCommonItem_itemMoreTitle)
        mBinding?.ivArrow?.setImageResource(
                attributes.getResourceId(
                        R.styleable.MoreCommonItem_itemMoreIcon,
                        0
                )
        )
        // The line is hidden unless showSplitLine is given as true.
        mBinding?.viewSplitLine?.visibility =
                if (attributes.getBoolean(R.styleable.MoreCommonItem_showSplitLine, false))
                    View.VISIBLE else View.GONE
        // Called after every attribute has been read, since a recycled TypedArray must not be used
        // again.
        attributes.recycle()
    }

    fun setBadge(text: String?){
        // Null or blank text shows the arrow. The old badge text stays in the hidden view.
        if (text.isNullOrBlank()){
            mBinding?.ivArrow?.visibility = View.VISIBLE
            mBinding?.tvBadge?.visibility = View.GONE
        }else{
            mBinding?.ivArrow?.visibility = View.GONE
            mBinding?.tvBadge?.visibility = View.VISIBLE
            mBinding?.tvBadge?.text = text
        }
    }

    fun setBadgeTextSize(textSize:Float){
        // The size is taken in sp.
        mBinding?.tvBadge?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun setBadgeTextColor(color:String?){
        // Expects a color string that Color.parseColor accepts, such as #RRGGBB. Null or other
        // text makes it throw.
        mBinding?.tvBadge?.setTextColor(Color.parseColor(color))
    }

}
