/*
 * A settings row view that inflates its own layout into itself and fills a title, a description, a
 * switch and an optional divider from XML attributes when it is built. Afterwards, small setters
 * forward new text, switch state and the switch listener to the binding.
 */
package com.cydanix.member.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.member.setting.R
import com.cydanix.member.setting.databinding.ItemMoreCommonSwitchBinding
import com.daltavia.core.uikit.view.UiKitSwitchButton

class MoreCommonSwitchItem @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, defAttrStyle:Int=0):ConstraintLayout(context, attributeSet,defAttrStyle) {

    var mBinding: ItemMoreCommonSwitchBinding?=null

    init {
        // Passing this with true makes the inflated layout the row's children, and mBinding is set
        // here, so the later null-safe calls act on it.
        mBinding = ItemMoreCommonSwitchBinding.inflate(LayoutInflater.from(context), this, true)
        val attributesArray = context.obtainStyledAttributes(attributeSet, R.styleable.MoreCommonSwitchItem)
        mBinding?.let {
            it.moreTitleText.text = attributesArray.getString(R.styleable.MoreCommonSwitchItem_itemSwitchTitle)
            it.descripText.text = attributesArray.getString(R.styleable.MoreCommonSwitchItem_itemSwitchDescrip)
            it.switchButton.toggleSwitch(attributesArray.getBoolean(R.styleable.MoreCommonSwitchItem_itemSwitchState,false))
            // The divider is hidden unless the attribute is true, and GONE also drops its space
            // from the layout.
            it.splitLineView.visibility = if (attributesArray.getBoolean(R.styleable.MoreCommonSwitchItem_showSwitchSplitLine,false)) View.VISIBLE else View.GONE
        }
        // Recycled only after all four values are read, because the array cannot be used after
        // this call.
        attributesArray.recycle()
    }

    fun setTitle(text:String?){
        mBinding?.moreTitleText?.text = text
    }

    fun setDestrip(text:String?){
        mBinding?.descripText?.text = text
    }

    fun toggleSwitch(checked:Boolean){
        mBinding?.switchButton?.toggleSwitch(checked)
    }

    fun setOnStateChangeListener(listener:UiKitSwitchButton.OnStateChangeListener?){
        mBinding?.switchButton?.setOnStateChangedListener(listener)
    }

}
