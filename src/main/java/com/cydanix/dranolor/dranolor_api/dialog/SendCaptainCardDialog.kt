/*
 * Shows a full-screen dialog for giving a captain card to one member, with that member's avatar,
 * nickname, sex icon and age and the remaining card count. newInstance puts the member and count
 * in the arguments and the callbacks in fields, and onCreateView reads the arguments back and
 * builds the view once. The count drives the confirm button. Each close control dismisses and then
 * invokes the cancel callback, while confirm dismisses and then invokes the confirm callback.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.image2.ImageLoader
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.DialogSendCaptainCardBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class SendCaptainCardDialog : BaseDialogFragment() {
    companion object {
        const val BUNDLE_KEY_TARGET_MEMBER = "bundle_key_target_member"
        const val BUNDLE_KEY_CARD_COUNT = "bundle_key_card_count"

        /**
         * The callbacks go only into fields, so unlike the member and the count they are not part
         * of the arguments.
         */
        fun newInstance(
            member: DranoLorMember?,
            cardCount: Int = 0,
            confirmCallback: (() -> Unit)? = null,
            cancelCallback: (() -> Unit)? = null,
            getCardCallback: (() -> Unit)? = null
        ): SendCaptainCardDialog {
            val dialog = SendCaptainCardDialog()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_TARGET_MEMBER, member)
            bundle.putInt(BUNDLE_KEY_CARD_COUNT, cardCount)
            dialog.arguments = bundle
            dialog.setConfirmListener(confirmCallback)
            dialog.setCancelListener(cancelCallback)
            dialog.setGetCardListener(getCardCallback)
            return dialog
        }
    }

    private var mBinding: DialogSendCaptainCardBinding? = null
    private var mConfirmCallback: (() -> Unit)? = null
    private var mCancelCallback: (() -> Unit)? = null
    private var mGetCardCallback: (() -> Unit)? = null
    private var mCaptainCardCount: Int = 0

    private var mTargetMember: DranoLorMember? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // From TIRAMISU on, the typed getSerializable overload is used; older versions cast
        // instead, which yields null for a missing or mismatched value.
        mTargetMember = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(BUNDLE_KEY_TARGET_MEMBER, DranoLorMember::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(BUNDLE_KEY_TARGET_MEMBER) as? DranoLorMember
        }
        // The fallback of 1 applies only when the key or the arguments are absent, because
        // newInstance always writes a value, 0 by default.
        mCaptainCardCount = arguments?.getInt(BUNDLE_KEY_CARD_COUNT, 1) ?: 1
        
        // The binding survives view recreation, but the arguments above are re-read every time;
        // updateCaptainCardCount writes its count into them as well.
        if (mBinding == null) {
            mBinding = DialogSendCaptainCardBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    private fun initView() {
        mBinding?.apply {
            // 设置用户头像
            ImageLoader.loadUrl(
                imageView3,
                mTargetMember?.avatar_url,
                circle = true
            )

            // 设置用户昵称
            textView4.text = mTargetMember?.nickname ?: ""

            // 设置性别图标
            if (mTargetMember?.sex == 0) {
                // Only a sex of exactly 0 picks this icon; any other value, including a null
                // member or sex, falls to the else branch.
                imageView2.setImageResource(ResourceIds.resId2131234071)
            } else {
                imageView2.setImageResource(ResourceIds.resId2131234069)
            }


            // 设置用户年龄
            textView1.text = mTargetMember?.age_str ?: ""

            // 设置剩余队长卡数量
            updateCardCountDisplay()
        }
    }

    /**
     * Does nothing while mBinding is null, so it can run before the view exists. With a count of
     * 3, button2 is enabled at full opacity with the confirm text; with 0 or a negative count, it
     * is disabled at half opacity with the shortage text.
     */
    private fun updateCardCountDisplay() {
        mBinding?.apply {
            textView2.text = "剩余队长卡数量：$mCaptainCardCount"

            // 根据数量控制按钮状态
            button2.isEnabled = mCaptainCardCount > 0
            button2.alpha = if (mCaptainCardCount > 0) 1.0f else 0.5f

            // 数量不足时显示不同的文本
            if (mCaptainCardCount <= 0) {
                button2.text = "队长卡不足"
            } else {
                button2.text = "确认赠送"
            }
        }
    }

    private fun initListener() {
        mBinding?.apply {
            // Each handler dismisses before invoking its callback; imageView1, button1 and view1
            // all end in the cancel callback.
            imageView1.setOnClickListener {
                dismissAllowingStateLoss()
                mCancelCallback?.invoke()
            }

            button1.setOnClickListener {
                dismissAllowingStateLoss()
                mCancelCallback?.invoke()
            }

            // Because button2 is disabled at a count of zero or less, the confirm callback can
            // fire only when at least one card remains.
            button2.setOnClickListener {
                dismissAllowingStateLoss()
                mConfirmCallback?.invoke()
            }

            view1.setOnClickListener {
                dismissAllowingStateLoss()
                mCancelCallback?.invoke()
            }
        }
    }

    /**
     * Each of the three setters only replaces its stored callback and returns this for chaining;
     * passing null clears it.
     */
    fun setConfirmListener(callback: (() -> Unit)?): SendCaptainCardDialog {
        this.mConfirmCallback = callback
        return this
    }

    fun setCancelListener(callback: (() -> Unit)?): SendCaptainCardDialog {
        this.mCancelCallback = callback
        return this
    }

    fun setGetCardListener(callback: (() -> Unit)?): SendCaptainCardDialog {
        this.mGetCardCallback = callback
        return this
    }

    /**
     * Can be called before the view exists; the new count is then kept in the field and the arguments.
     */
    fun updateCaptainCardCount(count: Int) {
        // If the fragment has no arguments, only the field changes, and a later onCreateView would
        // reset the count to 1.
        this.mCaptainCardCount = count
        arguments?.putInt(BUNDLE_KEY_CARD_COUNT, count)
        updateCardCountDisplay()
    }
}
