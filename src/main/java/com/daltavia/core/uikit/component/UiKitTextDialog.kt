/*
 * Builds a text dialog from a view-binding layout, with a title, an optional label, content text
 * and up to three rows of button texts or one single button. Callers configure it through chained
 * setters that each return the same dialog. The binding is created with the dialog, so setters can
 * run before or after show(). onCreate installs binding.root as the content and attaches click
 * listeners. Every click dismisses the dialog, but only itemLayout1 and itemLayout2 reach the
 * Callback. setSingleButtonVisibility switches between bodyLayout and button.
 */
package com.daltavia.core.uikit.component

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.core.uikit.databinding.UikitComponentTextDialogBinding
import app.resources.ids.LayoutIds
import app.charset.StringUtils4

/**
 * UIKit 文字-Dialog
 * 支持单个按钮，或者左右/上下两个或多个按钮
 */
class UiKitTextDialog(val mContext: Context, callback: Callback?) :
    AlertDialog(mContext) {
    /** The dialog's buttons, as its users answer them (each does nothing unless implemented). */
    interface Callback {
        /** The positive button (its main or side text) was tapped; the dialog is dismissed first. */
        fun onPositiveBtnClick(dialog: UiKitTextDialog) {}

        /** The negative button (its main or side text) was tapped; the dialog is dismissed first. */
        fun onNegativeBtnClick(dialog: UiKitTextDialog) {}
    }

    /**
     * Inflated once when the dialog is constructed, so every setter can change these views before
     * show() triggers onCreate.
     */
    private val binding: UikitComponentTextDialogBinding =
        UikitComponentTextDialogBinding.inflate(getLayoutInflater())
    /**
     * May be null: the listeners use a safe call, so a click then only dismisses and is tracked.
     */
    private var callback: Callback? = callback

    /**
     * Returns subtitleText, the same view that setContentText, setContentTextColor and
     * setContentTextSize change, so callers can adjust it directly.
     */
    fun getContentTextView(): TextView {
        return binding.subtitleText
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows binding.root, the views the setters change.
        setContentView(binding.root)
        // Replaces the window's default background with a transparent one, so only the layout's
        // own background is drawn.
        val window: Window? = getWindow()
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val mediaChooseDialog: UikitComponentTextDialogBinding = this.binding
        // Every clickable area dismisses the dialog and reports the click; the negative (item 1)
        // and positive (item 2) buttons also tell the callback.
        mediaChooseDialog.headerLayout.setOnClickListener(View.OnClickListener { v: View? ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        mediaChooseDialog.itemLayout1.setOnClickListener(View.OnClickListener { v: View? ->
            dismiss()
            callback?.onNegativeBtnClick(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        mediaChooseDialog.itemLayout3.setOnClickListener(View.OnClickListener { v: View? ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        mediaChooseDialog.itemLayout2.setOnClickListener(View.OnClickListener { v: View? ->
            dismiss()
            callback?.onPositiveBtnClick(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        // The single button only dismisses, so in single-button mode the Callback never hears of a
        // tap.
        mediaChooseDialog.button.setOnClickListener(View.OnClickListener { v: View? ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
    }

    /**
     * 是否显示上下按钮之间的分割线
     */
    fun setBtnDivider(visibility: Int, btnTop: Int): UiKitTextDialog {
        // Sets both divider and spacer to the same visibility. It replaces only the bottom padding
        // of subtitleText with btnTop, in pixels as setPadding takes it, and keeps the other three
        // paddings; e.g. setBtnDivider(View.GONE, 0) hides both and removes the bottom gap.
        val mediaChooseDialog: UikitComponentTextDialogBinding = this.binding
        mediaChooseDialog.divider.setVisibility(visibility)
        mediaChooseDialog.spacer.setVisibility(visibility)
        mediaChooseDialog.subtitleText.setPadding(
            mediaChooseDialog.subtitleText.getPaddingLeft(),
            mediaChooseDialog.subtitleText.getPaddingTop(),
            mediaChooseDialog.subtitleText.getPaddingRight(),
            btnTop
        )
        return this
    }

    /**
     * 是否显示上下按钮之间的分割线
     */
    fun setBtnsDividerViewVisibility(visibility: Int): UiKitTextDialog {
        // Unlike setBtnDivider, this changes only spacer; divider and the subtitleText padding
        // stay as they were.
        binding.spacer.setVisibility(visibility)
        return this
    }

    /**
     * 设置【关闭】按钮的可见性
     */
    fun setCloseBtnVisibility(visibility: Int): UiKitTextDialog {
        binding.icon.setVisibility(visibility)
        return this
    }

    /**
     * 设置【提示副文案】的文本并显示
     */
    fun setContentSubText(content: CharSequence): UiKitTextDialog {
        // Writes to titleText and makes it VISIBLE either way; content that StringUtils4.isEmpty
        // reports as empty is replaced by an empty string, so the view shows with no text.
        val isSubtitleEmpty: Boolean = StringUtils4.isEmpty(content)
        binding.titleText.setText(if (isSubtitleEmpty) "" else content)
        binding.titleText.setVisibility(View.VISIBLE)
        return this
    }

    /**
     * 设置【提示文案】的文本
     */
    fun setContentText(content: CharSequence): UiKitTextDialog {
        // Unlike setContentSubText, this leaves the view's visibility as it is.
        val isSubtitleEmpty: Boolean = StringUtils4.isEmpty(content)
        binding.subtitleText.setText(if (isSubtitleEmpty) "" else content)
        return this
    }

    /**
     * 设置【提示文案】的文本颜色
     */
    fun setContentTextColor(@ColorRes resId: Int): UiKitTextDialog {
        // ContextCompat.getColor resolves the resource against mContext; an id with no color
        // resource behind it throws Resources.NotFoundException.
        binding.subtitleText.setTextColor(ContextCompat.getColor(mContext, resId))
        return this
    }

    /**
     * 设置【提示文案】的文本大小
     */
    fun setContentTextSize(unit: Int, size: Float): UiKitTextDialog {
        binding.subtitleText.setTextSize(unit, size)
        return this
    }

    /**
     * 设置【主要负面】按钮的文本
     */
    fun setNegativeMainText(negMainText: CharSequence): UiKitTextDialog {
        val isEmpty: Boolean = StringUtils4.isEmpty(negMainText)
        binding.text1.setText(if (isEmpty) "" else negMainText)
        return this
    }

    /**
     * 设置【主要负面】按钮的文本颜色
     */
    fun setNegativeMainTextColor(@ColorRes resId: Int): UiKitTextDialog {
        binding.text1.setTextColor(ContextCompat.getColor(mContext, resId))
        return this
    }

    /**
     * 设置【次要负面】按钮的文本
     */
    fun setNegativeSideText(negSideText: CharSequence): UiKitTextDialog {
        // Only the side-text setters (text2, text4, text6) also make their view VISIBLE; the
        // main-text setters keep the current visibility, so side labels appear only once they are
        // set.
        val isEmpty: Boolean = StringUtils4.isEmpty(negSideText)
        binding.text2.setText(if (isEmpty) "" else negSideText)
        binding.text2.setVisibility(View.VISIBLE)
        return this
    }

    /**
     * 设置【次要负面】按钮的文本颜色
     */
    fun setNegativeSideTextColor(@ColorRes resId: Int): UiKitTextDialog {
        binding.text2.setTextColor(ContextCompat.getColor(mContext, resId))
        return this
    }

    /**
     * 设置【主要正面】按钮的文本
     */
    fun setPositiveMainText(posMainText: CharSequence): UiKitTextDialog {
        val isEmpty: Boolean = StringUtils4.isEmpty(posMainText)
        binding.text3.setText(if (isEmpty) "" else posMainText)
        return this
    }

    /**
     * 设置【主要正面】按钮的文本颜色
     */
    fun setPositiveMainTextColor(@ColorRes resId: Int): UiKitTextDialog {
        binding.text3.setTextColor(ContextCompat.getColor(mContext, resId))
        return this
    }

    /**
     * 设置【次要正面】按钮的文本
     */
    fun setPositiveSideText(posSideText: CharSequence): UiKitTextDialog {
        val isEmpty: Boolean = StringUtils4.isEmpty(posSideText)
        binding.text4.setText(if (isEmpty) "" else posSideText)
        binding.text4.setVisibility(View.VISIBLE)
        return this
    }

    /**
     * 设置【次要正面】按钮的文本颜色
     */
    fun setPositiveSideTextColor(@ColorRes resId: Int): UiKitTextDialog {
        binding.text4.setTextColor(ContextCompat.getColor(mContext, resId))
        return this
    }

    /**
     * 设置【单个按钮】的文本
     */
    fun setSingleButtonText(text: CharSequence): UiKitTextDialog {
        // Passes the text straight through, with no StringUtils4.isEmpty check, unlike the other
        // text setters.
        binding.button.setText(text)
        return this
    }

    /**
     * 是否使用单个按钮模式
     */
    fun setSingleButtonVisibility(visibility: Int): UiKitTextDialog {
        // Any value other than VISIBLE counts as two-button mode. For example, View.VISIBLE hides
        // bodyLayout and shows button, while View.INVISIBLE shows bodyLayout and sets button to
        // GONE, never to INVISIBLE.
        val isSigleBtn: Boolean = visibility == View.VISIBLE
        binding.bodyLayout.setVisibility(if (isSigleBtn) View.GONE else View.VISIBLE)
        binding.button.setVisibility(if (isSigleBtn) View.VISIBLE else View.GONE)
        return this
    }

    /**
     * 设置【子级负面】按钮的可见性
     */
    fun setSubNegativeButtonVisibility(visibility: Int): UiKitTextDialog {
        // itemLayout3 is the row whose click only dismisses and is tracked, with no Callback
        // method.
        binding.itemLayout3.setVisibility(visibility)
        return this
    }

    /**
     * 设置【主要子级负面】按钮的文本
     */
    fun setSubNegativeMainText(subNegMainText: CharSequence): UiKitTextDialog {
        val isEmpty: Boolean = StringUtils4.isEmpty(subNegMainText)
        binding.text5.setText(if (isEmpty) "" else subNegMainText)
        return this
    }

    /**
     * 设置【子负面主要】按钮的文本颜色
     */
    fun setSubNegativeMainTextColor(@ColorRes resId: Int): UiKitTextDialog {
        binding.text5.setTextColor(ContextCompat.getColor(mContext, resId))
        return this
    }

    /**
     * 设置【子级负面副】按钮的文本
     */
    fun setSubNegativeSideText(subNegSideText: CharSequence): UiKitTextDialog {
        val isEmpty: Boolean = StringUtils4.isEmpty(subNegSideText)
        binding.text6.setText(if (isEmpty) "" else subNegSideText)
        binding.text6.setVisibility(View.VISIBLE)
        return this
    }

    /**
     * 设置【子负面副级】按钮的文本颜色
     */
    fun setSubNegativeSideTextColor(@ColorRes resId: Int): UiKitTextDialog {
        binding.text6.setTextColor(ContextCompat.getColor(mContext, resId))
        return this
    }

    /**
     * 是否显示标题区域和按钮之间的分割线
     */
    fun setTitleDivider(visibility: Int, titleTop: Int): UiKitTextDialog {
        // Shows or hides divider2 and sets only the bottom padding of footerLayout to titleTop.
        // footerLayout is also the view that setTitleText shows or hides.
        val mediaChooseDialog: UikitComponentTextDialogBinding = this.binding
        mediaChooseDialog.divider2.setVisibility(visibility)
        mediaChooseDialog.footerLayout.setPadding(
            mediaChooseDialog.footerLayout.getPaddingLeft(),
            mediaChooseDialog.footerLayout.getPaddingTop(),
            mediaChooseDialog.footerLayout.getPaddingRight(),
            titleTop
        )
        return this
    }

    /**
     * 显示【标签】并设置其文本和背景
     */
    fun setTitleLabel(labelText: String, bgId: Int): UiKitTextDialog {
        // Makes text7 VISIBLE, sets its text, and uses bgId as a drawable resource for its
        // background.
        val mediaChooseDialog: UikitComponentTextDialogBinding = this.binding
        mediaChooseDialog.text7.setVisibility(View.VISIBLE)
        mediaChooseDialog.text7.setText(labelText)
        mediaChooseDialog.text7.setBackgroundResource(bgId)
        return this
    }

    /**
     * 设置【标题】的文本
     */
    fun setTitleText(title: CharSequence): UiKitTextDialog {
        // An empty title hides the whole footerLayout and clears text8, and a non-empty one shows
        // it; e.g. setTitleText("") leaves footerLayout GONE, whatever padding setTitleDivider
        // gave it.
        val isTitleEmpty: Boolean = StringUtils4.isEmpty(title)
        binding.footerLayout.setVisibility(if (isTitleEmpty) View.GONE else View.VISIBLE)
        binding.text8.setText(if (isTitleEmpty) "" else title)
        return this
    }

    /**
     * 设置【标题】的文本颜色
     */
    fun setTitleTextColor(@ColorRes resId: Int): UiKitTextDialog {
        // Same color resolution as the other color setters, applied to the title view text8.
        binding.text8.setTextColor(ContextCompat.getColor(mContext, resId))
        return this
    }
}
