/*
 * Shows a full-screen, centered advertisement dialog over a half-dimmed backdrop. Tapping the
 * middle image dismisses it and runs closeAction; tapping the bottom image dismisses it and runs
 * nextAction. The image setters work only once the view binding exists.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import app.util.DisplayUtils

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cydanix.msg.msg_api.databinding.DialogAdImageBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * @description: 广告弹窗带关闭和下一步图标
 *
 * The actions default to doing nothing, which gives the no-argument constructor the fragment
 * manager needs to re-create the dialog after a rotation or a process restore.
 */
class AdvertiseImageDialog(var nextAction: () -> Unit = {}, var closeAction: () -> Unit = {}) : BaseDialogFragment() {
    // Stays null until onCreateView inflates it, and onCreateView reuses it when the view is
    // created again.
    var mBinding: DialogAdImageBinding? = null
    private fun initView() {
        mBinding?.middleImage?.setOnClickListener {
            // The dialog dismisses before the callback runs, and state loss is allowed so a tap
            // after the state is saved does not throw; the bottom image works the same way.
            dismissAllowingStateLoss()
            closeAction?.invoke()
        }
        mBinding?.bottomImage?.setOnClickListener {
            dismissAllowingStateLoss()
            nextAction?.invoke()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null)
            mBinding = DialogAdImageBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setDimAmount(0.5f)
        // Sizes the content to the full screen width and height that DisplayUtils reports.
        mBinding?.contentLayout?.layoutParams?.apply {
            width = DisplayUtils.screenWidth
            height = DisplayUtils.screenHeight
        }
        initView()
    }

    /**
     * 设置广告图
     */
    fun setAdvertiseImage(resId : Int){
        // Does nothing if called before onCreateView, because the binding is still null;
        // setStartBtnImage behaves the same way.
        mBinding?.topImage?.setImageResource(resId)
    }

    /**
     * 设置下一步按钮图片
     */
    fun setStartBtnImage(resId : Int){
        mBinding?.bottomImage?.setImageResource(resId)
    }
}
