/*
 * Confirmation dialog shown before a gift is sent, with a checkbox whose state is handed to the
 * callback from either action button. The view binding is inflated only in onCreate, which the
 * framework runs on the first show(). The chainable setters and getCheckBox therefore need the
 * dialog to have been shown once. showSpendRosesDialog reads a boolean from the key-value store
 * under the given key. Only when that flag is false does it show the dialog, fill its text and
 * return true.
 */
package com.daltavia.business.gift.view.panel.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import app.util.AppInfo
import com.daltavia.business.gift.view.panel.databinding.GiftSendDialogBinding
import fenraria.GiftDrawableRes
import app.storage4.KvStoreManager
import app.log4.Logger2

/**
 * 送礼确认弹窗, 可勾选"不再提示"
 */
class GiftHintDialog(
    private val mContext: Context,
    private val callback: GiftHintCallback?
) : AlertDialog(mContext) {
    /**
     * Key names for the "do not show again" flags; callers read them through the getters and pass
     * one as preKey to showSpendRosesDialog.
     */
    companion object {
        private var PREF_KEY_NO_SHOW_SPEND_GIFT_DIALOG = "no_show_spend_gift_dialog"
        private var PREF_KEY_NO_SHOW_WEAR_FRAME_DIALOG = "no_show_wear_frame_dialog"

        fun getWearFrameDialogKey() =
            PREF_KEY_NO_SHOW_WEAR_FRAME_DIALOG

        fun getSpendGiftDialogKey() =
            PREF_KEY_NO_SHOW_SPEND_GIFT_DIALOG
    }

    private var _binding: GiftSendDialogBinding? = null
    /**
     * Throws until onCreate has assigned _binding, that is, before the first show().
     */
    private val binding get() = _binding!!
    private val TAG = GiftHintDialog::class.java.simpleName


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = GiftSendDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A transparent window background lets the layout's own background define the dialog's
        // visible shape.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.sendActionText.setOnClickListener {
            callback?.onPositiveClick(binding.checkBox.isChecked)
            dismiss()
        }

        binding.cancelActionText.setOnClickListener {
            callback?.onNegativeClick(binding.checkBox.isChecked)
            dismiss()
        }

        binding.closeIcon.setOnClickListener {
            dismiss()
        }

        // Clearing these two flags lets the dialog window take focus and interact with the input
        // method.
        window!!.apply {
            clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
        }

        // Tapping anywhere in the footer flips the checkbox, not just the box itself.
        binding.sendFooterLayout.setOnClickListener {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
        }
    }


    fun getCheckBox(): CheckBox {
        return binding.checkBox
    }

    fun setCheckBoxVisibility(visible: Int) {
        binding.sendFooterLayout.visibility = visible
    }

    fun setContentText(content: CharSequence): GiftHintDialog {
        // Null or empty content clears the price text rather than leaving the old value.
        val isEmpty = TextUtils.isEmpty(content)
        binding.priceText.text = if (isEmpty) "" else content
        return this
    }

    fun setNegativeText(negMainText: CharSequence): GiftHintDialog {
        val isEmpty = TextUtils.isEmpty(negMainText)
        // The negative text goes to sendActionText, whose click calls onPositiveClick; names and
        // wiring are crossed, so check both before changing either.
        binding.sendActionText.text = if (isEmpty) "" else negMainText
        return this
    }

    fun setPositiveText(posMainText: CharSequence): GiftHintDialog {
        val isEmpty = TextUtils.isEmpty(posMainText)
        // The positive text goes to cancelActionText, whose click calls onNegativeClick.
        binding.cancelActionText.text = if (isEmpty) "" else posMainText
        return this
    }

    fun setTitleText(title: CharSequence): GiftHintDialog {
        val isEmpty = TextUtils.isEmpty(title)
        // An empty title hides the name view entirely instead of showing a blank line.
        binding.nameText.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.nameText.text = if (isEmpty) "" else title
        return this
    }

    fun showSpendRosesDialog(
        content: CharSequence,
        isChecked: Boolean,
        preKey: String,
        costType: Int = 0,
        roseCount: Int = 0,
        isNewUI: Boolean = false
    ): Boolean {
        // With an invalid context, nothing is read or shown and the method returns false.
        if (AppInfo.isContextValid(mContext)) {
            // A true value means the user opted out earlier, so the dialog stays hidden and the
            // method returns false.
            val notShow = KvStoreManager.getStore().getBoolean(preKey)
            Logger2.info(TAG, "showSpendRosesDialog :: notShow = $notShow")
            if (!notShow) {
                setCanceledOnTouchOutside(false)
                // show() must come before any binding access, because it triggers onCreate, which
                // creates the binding.
                show()

                // Example: isNewUI true, costType 1, roseCount 5 puts the counter drawable left of
                // "5" between the price text and the title text; any other costType uses the hint
                // drawable.
                if (isNewUI) {
                    binding.countText.visibility = View.VISIBLE
                    binding.titleText.visibility = View.VISIBLE

                    // Bounds must be set explicitly, because setCompoundDrawables, unlike the
                    // intrinsic-bounds variant, draws nothing without them.
                    mContext.resources.getDrawable(
                        if (costType == 1) GiftDrawableRes.gift_dialog_rose_counter else GiftDrawableRes.gift_dialog_rose_hint
                    ).apply { this.setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight) }
                        .also { binding.countText.setCompoundDrawables(it, null, null, null) }

                    binding.priceText.text = "将扣除"
                    binding.countText.text = roseCount.toString()
                    binding.titleText.text = ", 赠送该礼物"
                } else {
                    binding.countText.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                    binding.priceText.text = content
                }
                // The label is fixed in both layouts and overwrites any text given earlier through
                // setPositiveText.
                binding.cancelActionText.text = "赠送"
                // Preselects the checkbox so the callback reports the caller's initial choice
                // unless the user toggles it.
                binding.checkBox.isChecked = isChecked

                binding.sendFooterLayout.setOnClickListener {
                    binding.checkBox.isChecked = !binding.checkBox.isChecked
                }
                return true
            }
        }
        return false
    }


    /**
     * onPositiveClick has an empty default body, so implementers must supply only onNegativeClick.
     */
    interface GiftHintCallback {
        fun onPositiveClick(isCheck: Boolean) {}
        fun onNegativeClick(isCheck: Boolean)
    }
}
