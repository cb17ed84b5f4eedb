/*
 * Shows a fixed-width, centered notice dialog with two text lines and a confirm button that closes
 * it. newInstance packs the title and popup strings into the arguments bundle, and onCreate reads
 * them back into fields. onCreateView inflates the binding and fills the views with those values
 * or built-in fallback text. onStart then sizes and styles the dialog window.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.text.isNullish
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveCreateRoomUnPermissionDialogBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PublicLiveCreateRoomUnPermissionDialog : BaseDialogFragment() {

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_POPUP = "key_popup"

        /**
         * Null strings are stored as they are; initView replaces any value that isNullish reports
         * with its own default text.
         */
        fun newInstance(title: String?, popup: String?): PublicLiveCreateRoomUnPermissionDialog {
            return PublicLiveCreateRoomUnPermissionDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_POPUP, popup)
                }
            }
        }
    }

    private var mBinding: PublicLiveCreateRoomUnPermissionDialogBinding? = null
    private var mTitle: String? = null
    private var mPopup: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitle = arguments?.getString(KEY_TITLE)
        mPopup = arguments?.getString(KEY_POPUP)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is inflated and filled only on the first call; any later call returns the
        // existing root without running initView again.
        if (mBinding == null) {
            mBinding = PublicLiveCreateRoomUnPermissionDialogBinding
                .inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.messageText?.text = if (mTitle.isNullish()) "建房提醒" else mTitle
        mBinding?.titleText?.text = if (mPopup.isNullish()) "暂不满足建房条件" else mPopup
        mBinding?.confirmButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // dismissAllowingStateLoss closes the dialog even after the host's state has been
                // saved, where a plain dismiss would throw.
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * These settings are applied here because the dialog window exists by onStart: a 366 dp width,
     * wrapped height and no padding or background, and taps outside the dialog do not close it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(366.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
