/*
 * Shows a toast whose content is a custom inflated layout with a message view and an icon view.
 * The constructor inflates the binding and installs its root as the toast's view. Every setter
 * then edits that view or the toast itself and returns the same instance, so calls can be chained
 * in any order.
 */
package com.daltavia.core.common.utils.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import app.core2.ToastIcons

class YDToast(context: Context) : Toast(context) {

    private var binding: CoreCommonToastBinding? = null

    /**
     * Inflation runs at construction, before any setter can be called, so binding is already set
     * for every later call, and nothing in the class clears it.
     */
    init {
        binding = CoreCommonToastBinding.inflate(LayoutInflater.from(context))
        this.view = binding?.root
    }

    fun setYDDuration(duration: Int): YDToast {
        this.setDuration(duration)
        return this
    }

    fun setTextContent(message: CharSequence): YDToast {
        binding?.messageView?.text = message
        return this
    }

    fun setTextId(strId: Int): YDToast {
        binding?.messageView?.setText(strId)
        return this
    }

    fun setCenterGravity(): YDToast {
        this.setGravity(Gravity.CENTER, 0, 0)
        return this
    }

    fun setIconId(res: Int): YDToast {
        // Each icon setter makes the icon view visible before loading the image, and nothing here
        // hides it again.
        binding?.iconView?.visibility = View.VISIBLE
        binding?.iconView?.setImageResource(res)
        return this
    }

    fun setIconDrawable(drawable: Drawable): YDToast {
        binding?.iconView?.visibility = View.VISIBLE
        binding?.iconView?.setImageDrawable(drawable)
        return this
    }

    fun setSuccessIcon(): YDToast {
        return setIconId(ToastIcons.drawableIcon)
    }

    fun setFailIcon(): YDToast {
        return setIconId(ToastIcons.drawableBackground)
    }
}
