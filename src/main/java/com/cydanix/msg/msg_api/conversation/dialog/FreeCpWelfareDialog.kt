/*
 * Shows a centered dialog over a half-dimmed screen, with a gift icon and a struck-through
 * original price. bindData stores these values, and initView reads them in onViewCreated, so
 * bindData must be called before the view is created. The action and description views call
 * onReceiveClick, while the bottom icon and content layout call onCloseClick. Every handler
 * dismisses the dialog first. The binding is cleared in onDestroyView, so each new view gets a
 * fresh inflation.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image2.ImageLoader
import com.cydanix.msg.msg_api.databinding.DialogFreeCpWelfareBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * Either callback may be null, and then the matching taps only dismiss the dialog.
 */
class FreeCpWelfareDialog(
    private val onReceiveClick: (() -> Unit)? = null,
    private val onCloseClick: (() -> Unit)? = null
) : BaseDialogFragment() {

    private var binding: DialogFreeCpWelfareBinding? = null

    /**
     * Stays null until bindData runs, and is passed to ImageLoader as it is.
     */
    private var mGiftIconUrl: String? = null
    private var mOriginalPriceStr: String? = null

    private fun initView() {
        binding?.let {
            it.titleView.apply {
                // The strike-through flag is ORed in, so flags already set on the paint are kept.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = mOriginalPriceStr
            }
            ImageLoader.loadUrl(it.avatarView, mGiftIconUrl)
            // The action icon and description both dismiss and then run onReceiveClick; the bottom
            // icon and content layout both dismiss and then run onCloseClick.
            it.actionView.setOnClickListener {
                dismissAllowingStateLoss()
                onReceiveClick?.invoke()
            }
            it.descriptionView.setOnClickListener {
                dismissAllowingStateLoss()
                onReceiveClick?.invoke()
            }
            it.bottomIconView.setOnClickListener {
                dismissAllowingStateLoss()
                onCloseClick?.invoke()
            }
            it.contentLayout.setOnClickListener {
                dismissAllowingStateLoss()
                onCloseClick?.invoke()
            }

            // The listener makes this view clickable, so taps on it are consumed here and don't
            // reach views beneath it.
            it.backgroundView.setOnClickListener {
                //点击空白占位
            }
        }
    }

    private fun initWindow() {
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            // A dim of 0.5 half-darkens the screen behind. The window spans the full width, and
            // its height wraps the content.
            setDimAmount(0.5f)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Values passed after onViewCreated are not shown until the view is created again.
     */
    fun bindData(originalPriceStr: String, giftIconUrl: String) {
        mOriginalPriceStr = originalPriceStr
        mGiftIconUrl = giftIconUrl
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (null == binding) {
            binding = DialogFreeCpWelfareBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views, so the next onCreateView inflates a
        // new one.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is set up here because the dialog exists by this point. initView then fills
        // the views.
        initWindow()
        initView()
    }

}
