/*
 * A reusable row view that inflates a bound layout into itself and fills its title, content, icon
 * and divider from styled XML attributes. Each of the three constructors calls init, so the
 * binding is filled before any caller can use the view. Later, setRightText can replace the title
 * text and optionally its colour.
 */
package com.cydanix.member.edit.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.ResourceIds
import app.databinding.ViewIds
import com.cydanix.member.edit.databinding.ItemEditCommonBinding

class EditCommonItem : ConstraintLayout {
    /**
     * Set once in init; it is nullable, so every access goes through safe calls.
     */
    var mBinding: ItemEditCommonBinding? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, which bind then maps to its child views.
        mBinding = ItemEditCommonBinding.bind(inflate(context, ViewIds.layoutFooter, this))
        val ta = context.obtainStyledAttributes(attrs, ResourceIds.attrIds63)
        mBinding?.contentText?.text = ta.getString(ResourceIds.valueTwo)
        mBinding?.titleText?.text = ta.getString(ResourceIds.valueOne)
        // When the colour attribute is not set in XML, the title falls back to #bfbfbf.
        mBinding?.titleText?.setTextColor(ta.getColor(ResourceIds.valueZero, Color.parseColor("#bfbfbf")))
        mBinding?.icon?.setImageResource(ta.getResourceId(ResourceIds.valueFour, 0))
        mBinding?.contentText?.typeface = if (ta.getBoolean(ResourceIds.valueThree, false)) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
        // The icon is shown unless the flag is false. Hiding it uses INVISIBLE, so it keeps its
        // space, while the divider uses GONE and collapses.
        mBinding?.icon?.visibility = if (ta.getBoolean(ResourceIds.valueSix, true)) View.VISIBLE else View.INVISIBLE
        mBinding?.divider?.visibility = if (ta.getBoolean(ResourceIds.valueFive, false)) View.VISIBLE else View.GONE
        // Recycle only after every read; reading the typed array after recycling it would throw.
        ta.recycle()
    }

     /**
      * A colorId of 0 keeps the current title colour. For example, setRightText("x") changes only
      * the text and keeps the colour from XML or from #bfbfbf.
      */
     fun setRightText(text:String?,colorId:Int = 0){
        mBinding?.titleText?.text = text
        if (colorId!=0) {
            mBinding?.titleText?.setTextColor(ContextCompat.getColor(context, colorId))
        }
    }
}
