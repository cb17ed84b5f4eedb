/*
 * Builds a row with a title, a description and a switch, inflated into itself and set up from XML
 * attributes. After construction the setters and the listener hook only reach into the bound
 * views. Unlike the plain row, the description view is never hidden, so an empty description
 * leaves its space in place.
 */
package com.cydanix.member.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.member.setting.databinding.ItemMoreCommonSwitchBinding
import com.daltavia.core.uikit.view.UiKitSwitchButton
import resources.Styleable

class MoreCommonSwitchItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    var mBinding: ItemMoreCommonSwitchBinding? = ItemMoreCommonSwitchBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        context.obtainStyledAttributes(attrs, Styleable.MoreCommonSwitchItem).run {
            // The title attribute goes into moreTitleText and the description into descripText;
            // setTitle and setDestrip follow the same mapping.
            mBinding?.moreTitleText?.text = getString(Styleable.MoreCommonSwitchItem_title)
            mBinding?.descripText?.text = getString(Styleable.MoreCommonSwitchItem_desc)
            // Starts unchecked when the checked attribute is absent.
            mBinding?.switchButton?.toggleSwitch(
                getBoolean(Styleable.MoreCommonSwitchItem_checked, false)
            )
            // The divider stays hidden unless the divider attribute is true.
            mBinding?.splitLineView?.visibility =
                if (getBoolean(Styleable.MoreCommonSwitchItem_divider, false)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            recycle()
        }
    }

    fun setTitle(title: String?) {
        mBinding?.moreTitleText?.text = title
    }

    fun setDestrip(desc: String?) {
        // Sets the text even when it is null or empty and does not change visibility.
        mBinding?.descripText?.text = desc
    }

    /**
     * Changes the checked state directly through the same call the checked attribute uses.
     */
    fun toggleSwitch(enable: Boolean) {
        mBinding?.switchButton?.toggleSwitch(enable)
    }

    /**
     * Hands the listener straight to the switch, and this row keeps no reference of its own.
     */
    fun setOnStateChangeListener(listener: UiKitSwitchButton.OnStateChangeListener?) {
        mBinding?.switchButton?.setOnStateChangedListener(listener)
    }
}
