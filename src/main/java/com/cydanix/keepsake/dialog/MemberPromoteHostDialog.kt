/*
 * Shows a full-screen notice built from a KeepsakeMsgBean passed in through the arguments: a count
 * in the footer and a CP level icon, with stateButton closing it. newInstance stores the bean
 * under KEY_EXTRA, onCreate reads it back, and onCreateView then fills the views. The bean must
 * therefore be in the arguments before the fragment is created.
 */
package com.cydanix.keepsake.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import image.loadImage as loadUrl
import app.text.isNullish
import com.cydanix.core.common.data.keepsake.KeepsakeMsgBean
import com.cydanix.keepsake.KeepsakeDrawables
import com.cydanix.keepsake.databinding.KeepsakeDialogPromoteHostBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class MemberPromoteHostDialog : BaseDialogFragment() {
    private var bean: KeepsakeMsgBean? = null
    private var mBinding: KeepsakeDialogPromoteHostBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are filled and listeners attached only on the first inflation; later calls reuse
        // the same root.
        if (mBinding == null) {
            mBinding = KeepsakeDialogPromoteHostBinding.inflate(inflater, container, false)
            initView()
            initListener()
            view?.fitsSystemWindows = false
        }
        return mBinding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or a value of another type, leaves bean null, and initView then
        // leaves the views untouched.
        bean = arguments?.getSerializable(KEY_EXTRA) as? KeepsakeMsgBean
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Removes the window's default padding so the layout fills the whole screen along with
            // setLayout(MATCH_PARENT, MATCH_PARENT).
            decorView.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun initListener() {
        mBinding?.run {
            stateButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initView() {
        val bean = bean ?: return
        mBinding?.run {
            footerText.text = bean.count.toString()
            bean.cp_level_icon?.also {
                imageView.loadUrl(it)
            }
            // When isNullish flags the URL, the bundled default icon is set, replacing anything
            // loaded just above.
            if (bean.cp_level_icon.isNullish()) {
                imageView.setImageResource(KeepsakeDrawables.defaultCpLevelIcon)
            }
        }
    }

    companion object {
        const val KEY_EXTRA = "key_extra"
        fun newInstance(msg: KeepsakeMsgBean) = MemberPromoteHostDialog().apply {
            val bundle = Bundle()
            bundle.putSerializable(KEY_EXTRA, msg)
            arguments = bundle
        }
    }
}
