/*
 * Shows a notice dialog whose confirm button dismisses it.
 */
package com.daltavia.feature.auth.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.feature.auth.databinding.DialogUnbindAuthSuccessBinding

/**
 * Tells the user that the real-name binding was removed; the confirm button closes it.
 */
class UnbindAuthSuccessDialog : BaseDialogFragment() {
    private var mBinding: DialogUnbindAuthSuccessBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is built once and reused if the view is created again, so the click listener is
        // also set only once.
        if (mBinding == null) {
            mBinding = DialogUnbindAuthSuccessBinding.inflate(inflater, container, false)
            mBinding?.textConfirm?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // Dismisses even after the state was saved, where a plain dismiss would throw.
                    dismissAllowingStateLoss()
                }
            })
        }
        return mBinding?.root
    }
}
