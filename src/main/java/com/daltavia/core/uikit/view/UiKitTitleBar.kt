/*
 * Wraps an inflated title-bar layout in a RelativeLayout and gives callers one API for its back
 * button, title, subtitle, text slots, menu icon, action button and divider. The binding is
 * inflated once in init and attached to this view. Every setter and exposed property reaches the
 * child views through that binding. Most setters return the bar so calls can be chained; the
 * right-button and right-layout setters return nothing and end a chain. The text setters share one
 * rule: null clears and hides the view, while any other value, even an empty one, shows it.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.core.uikit.databinding.UikitViewTitleBarBinding

class UiKitTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Filled in init before any caller can reach a member, so the non-null getter below does not
     * throw once construction has finished.
     */
    private var _binding: UikitViewTitleBarBinding? = null
    private val binding: UikitViewTitleBarBinding
        get() = _binding!!

    // 可访问的组件
    val leftImg: ImageView get() = binding.backButton
    val middleTxt: TextView get() = binding.titleView
    val rightImg: ImageView get() = binding.menuButton
    val rightTxt: TextView get() = binding.hintText
    val titleLayout: RelativeLayout get() = binding.root

    init {
        // attachToParent is true, so the inflated views become children of this bar at once.
        _binding = UikitViewTitleBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Takes a color resource id, not a color int, and resolves it against this view's context; 0
     * is ignored and leaves the current background.
     */
    fun setBarBackgroundColor(@ColorRes color: Int): UiKitTitleBar {
        if (0 != color) {
            binding.root.setBackgroundColor(ContextCompat.getColor(context, color))
        }
        return this
    }

    /**
     * Clears any solid color first, then applies the drawable resource; 0 leaves the background
     * untouched.
     */
    fun setBarBackgroundRes(@DrawableRes drawableRes: Int): UiKitTitleBar {
        if (drawableRes != 0) {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.root.setBackgroundResource(drawableRes)
        }
        return this
    }

    fun setBottomDivideWithVisibility(visibility: Int): UiKitTitleBar {
        binding.divider.setVisibility(visibility)
        return this
    }

    /**
     * A 0 id keeps whatever image the back button already has, but the button is made visible
     * either way.
     */
    fun setLeftImg(@DrawableRes resId: Int): UiKitTitleBar {
        if (0 != resId) {
            binding.backButton.setImageResource(resId)
        }
        binding.backButton.setVisibility(View.VISIBLE)
        return this
    }

    /**
     * Same image rule as setLeftImg, with the caller choosing the visibility, e.g. View.GONE hides
     * the button but keeps its image.
     */
    fun setLeftImgWithVisibility(resId: Int, visibility: Int): UiKitTitleBar {
        if (0 != resId) {
            binding.backButton.setImageResource(resId)
        }
        binding.backButton.setVisibility(visibility)
        return this
    }

    /**
     * Writes to subtitleView. Null sets empty text and GONE, while "" leaves the view VISIBLE but
     * blank.
     */
    fun setLeftMainTitleSecondText(text: CharSequence?): UiKitTitleBar {
        binding.subtitleView.text = text ?: ""
        binding.subtitleView.setVisibility(if (text == null) View.GONE else View.VISIBLE)
        return this
    }

    /**
     * Writes to rightTextView, with the same null-hides rule.
     */
    fun setLeftMainTitleText(text: CharSequence?): UiKitTitleBar {
        binding.rightTextView.text = text ?: ""
        binding.rightTextView.setVisibility(if (text == null) View.GONE else View.VISIBLE)
        return this
    }

    /**
     * Writes to actionTextView, with the same null-hides rule.
     */
    fun setLeftSubtitleText(text: CharSequence?): UiKitTitleBar {
        binding.actionTextView.text = text ?: ""
        binding.actionTextView.setVisibility(if (text == null) View.GONE else View.VISIBLE)
        return this
    }

    /**
     * Writes to moreTextView, with the same null-hides rule.
     */
    fun setLeftText(text: CharSequence?): UiKitTitleBar {
        binding.moreTextView.text = text ?: ""
        binding.moreTextView.setVisibility(if (text == null) View.GONE else View.VISIBLE)
        return this
    }

    fun setMiddleTitle(text: CharSequence?): UiKitTitleBar {
        binding.titleView.text = text ?: ""
        binding.titleView.setVisibility(if (text == null) View.GONE else View.VISIBLE)
        return this
    }

    fun setRightButtonEnable(enable: Boolean) {
        binding.actionButton.isEnabled = enable
    }

    fun setRightButtonOnclickListener(listener: View.OnClickListener) {
        binding.actionButton.setOnClickListener(listener)
    }

    /**
     * Runs the caller's code first, then reports the click through SensorsDataAutoTrackHelper; the
     * View.OnClickListener overload above sets the listener without that call.
     */
    fun setRightButtonOnclickListener(listener: (v: View) -> Unit) {
        binding.actionButton.setOnClickListener { view: View ->
            listener(view)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Unlike the other text setters, null is passed straight to the button and its visibility is
     * left as it is.
     */
    fun setRightButtonText(text: String?) {
        binding.actionButton.text = text
    }

    /**
     * Same rule as setLeftImg, applied to menuButton.
     */
    fun setRightImg(resId: Int): UiKitTitleBar {
        if (0 != resId) {
            binding.menuButton.setImageResource(resId)
        }
        binding.menuButton.setVisibility(View.VISIBLE)
        return this
    }

    fun setRightImgWithVisibility(resId: Int, visibility: Int): UiKitTitleBar {
        if (0 != resId) {
            binding.menuButton.setImageResource(resId)
        }
        binding.menuButton.setVisibility(visibility)
        return this
    }

    /**
     * Toggles enabled on menuContainer, not on menuButton.
     */
    fun setRightLayoutEnable(enable: Boolean) {
        binding.menuContainer.isEnabled = enable
    }

    /**
     * Writes to hintText, with the same null-hides rule.
     */
    fun setRightText(text: CharSequence?): UiKitTitleBar {
        binding.hintText.text = text ?: ""
        binding.hintText.setVisibility(if (text == null) View.GONE else View.VISIBLE)
        return this
    }

}
