/*
 * Shows a non-cancelable, full-screen gift dialog filled from a QualityUserGiftInfo. newInstance
 * stores the data in the arguments bundle, onCreate reads it back, and onCreateView inflates the
 * binding once and then calls initView and initListener in that order. initView uses defaults for
 * any empty title, description or button text. It takes a duration token from reward_desc or the
 * description and colors its first match inside the description. The claim views call the listener
 * given to setOnClaimClickListener, and the close icon dismisses the dialog. The listener lives
 * only in a field, so it must be set on the instance that is shown.
 */
package com.cydanix.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.image2.ImageLoader
import com.cydanix.databinding.DialogQualityUserGiftBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * 优质用户理解弹框里面礼物弹框
 */
class QualityUserGiftDialog : BaseDialogFragment() {

    /**
     * Created on the first onCreateView and reused afterwards; everything in initView and
     * initListener reaches the views through this reference.
     */
    private var mBinding: DialogQualityUserGiftBinding? = null
    /**
     * Null when the arguments carried no data; initView then shows defaults for title, description
     * and button and leaves the other views unset.
     */
    private var data: QualityUserGiftInfo? = null
    private var onClaimClick: (() -> Unit)? = null

    companion object {
        private const val KEY_DATA = "key_data"
        private const val DEFAULT_TITLE = "恭喜你被选为平台优质用户"
        private const val DEFAULT_GIFT_DESC = "赠送您3天花环"
        private const val DEFAULT_CLAIM = "立即领取"
        private const val HIGHLIGHT_COLOR = "#FF488A"

        /**
         * With null data the bundle stays empty, so onCreate ends up with null data and the
         * defaults are shown.
         */
        fun newInstance(data: QualityUserGiftInfo?): QualityUserGiftDialog {
            return QualityUserGiftDialog().apply {
                arguments = Bundle().apply {
                    if (data != null) {
                        putSerializable(KEY_DATA, data)
                    }
                }
            }
        }
    }

    /**
     * Returns this so it can be chained directly after newInstance.
     */
    fun setOnClaimClickListener(listener: (() -> Unit)?): QualityUserGiftDialog {
        onClaimClick = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null rather than throwing when the key is absent or holds another
        // type.
        data = (arguments?.getSerializable(KEY_DATA) as? QualityUserGiftInfo)
        // The back key cannot dismiss the dialog, so it closes only through the close icon or
        // through the caller.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Later calls return the existing root without running initView again, so the views are
        // not refreshed from data.
        if (mBinding == null) {
            mBinding = DialogQualityUserGiftBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        val layoutParams = dialog?.window?.attributes
        layoutParams?.gravity = Gravity.CENTER

        // 设置背景透明
        dialog?.window?.setBackgroundDrawable(null)
        // The transparent background, zero padding and MATCH_PARENT size let the inflated layout
        // cover the whole window with nothing drawn around it.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        mBinding?.apply {
            // 设置标题
            tvTitle.text = data?.title?.takeIf { !it.isNullOrEmpty() } ?: DEFAULT_TITLE

            // 设置描述文案，解析时长并匹配高亮
            val desc = data?.content?.takeIf { !it.isNullOrEmpty() } ?: DEFAULT_GIFT_DESC
            // reward_desc is searched first and the already-defaulted description second. For
            // example, reward_desc "头像框7天" gives "7天"; if neither string contains a match, the
            // result is null.
            val duration = parseDuration(data?.reward_desc, desc)
            // A null duration becomes "", which buildHighlightDesc treats as nothing to highlight.
            tvGiftDesc.text = buildHighlightDesc(desc, duration ?: "")

            // 设置礼物描述
            tvItemName.text = data?.reward_desc

            // 设置领取按钮文案
            tvClaim.text = data?.btn_txt?.takeIf { !it.isNullOrEmpty() } ?: DEFAULT_CLAIM

            // 显示时长
            if (!duration.isNullOrEmpty()) {
                tvDuration.text = duration
                tvDuration.visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so the empty duration view takes up no space.
                tvDuration.visibility = View.GONE
            }

            // 加载头像框图片
            val frameDecorate = data?.frame_decorate
            // Null or blank URLs are skipped, so ivItem keeps whatever the layout gives it.
            if (!frameDecorate.isNullOrBlank()) {
                ImageLoader.loadImage(ivItem, frameDecorate)
            }
        }
    }

    private fun initListener() {
        mBinding?.apply {
            // 领取按钮点击事件
            val clickListener = object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Claiming does not dismiss the dialog; closing it is left to the listener.
                    onClaimClick?.invoke()
                }
            }
            // The same listener object handles both the image and the text of the claim button.
            ivClaim.setOnClickListener(clickListener)
            tvClaim.setOnClickListener(clickListener)

            ivClose.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Allowing state loss avoids the exception a normal dismiss throws once the
                    // host has saved its state.
                    dismissAllowingStateLoss()
                }
            })

        }
    }

    private fun parseDuration(rewardDesc: String?, content: String?): String? {
        return try {
            // Group 1 covers the whole match, a run of digits followed by 天; any exception in the
            // lookup makes the result null.
            val regex = Regex("(\\d+天)")
            val matchResult = regex.find(rewardDesc.orEmpty())
            matchResult?.groupValues?.getOrNull(1) ?: regex.find(content.orEmpty())?.groupValues
                ?.getOrNull(1)
        } catch (e: Exception) {
            null
        }
    }

    private fun buildHighlightDesc(desc: String, highlight: String): CharSequence {
        if (TextUtils.isEmpty(highlight)) {
            return desc
        }
        // Only the first occurrence is colored. For example, in "送你7天，7天有效", start is 2 and the
        // span covers indices 2 to 4.
        val start = desc.indexOf(highlight)
        if (start < 0) {
            return desc
        }
        val spannable = SpannableString(desc)
        // EXCLUSIVE_EXCLUSIVE stops the color from spreading to text inserted at either edge.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor(HIGHLIGHT_COLOR)),
            start,
            start + highlight.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
