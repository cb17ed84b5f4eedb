/*
 * Shows a dialog whose title can be replaced by caller text and whose login button closes the
 * dialog and then runs a caller callback, while tapping the logo only closes it. setDesc must be
 * called before the view is first built, because the text is read once when the binding is
 * inflated.
 */
package com.elradex.login.common.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.elradex.login.common.databinding.DialogWechatLoginBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.uikit.containers.BaseDialogFragment

class WechatLoginDialog : BaseDialogFragment() {
    private var desc: String? = null

    private var binding: DialogWechatLoginBinding? = null

    private var listener: (() -> Unit)? = null

    private fun initView() {
        binding?.apply {
            logoImage.setOnClickListener {
                dismissAllowingStateLoss()
            }
            desc?.takeIf { it.isNotEmpty() }?.let {
                titleText.text = it
            }
            loginButton.setOnNoDoubleClickListenerWithEffect {
                dismissAllowingStateLoss()
                listener?.invoke()
            }
        }
    }

    fun bindListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding survives view recreation, so inflation and initView run once and later calls
        // return the same root view.
        if (binding == null) {
            binding = DialogWechatLoginBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback here means a click handled after destruction invokes nothing.
        listener = null
    }

    fun setDesc(desc: String?) {
        this.desc = desc
    }
}
