/*
 * Shows a full-screen loading dialog that plays an animation named by an asset file and can also
 * show a background image whose resource id comes through the fragment arguments. newInstance puts
 * the id in the arguments bundle and onCreate reads it back. onCreateView inflates the binding
 * once, onStart stretches the window, and onViewCreated starts the animation and applies the
 * background.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogLoadingBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PublicLiveLoadingDialog : BaseDialogFragment() {
    private var mBinding: PublicLiveDialogLoadingBinding? = null
    /**
     * Null when the fragment has no arguments and 0 when the key is missing; both cases skip the
     * background image.
     */
    private var mBgResId: Int? = null

    companion object {
        const val BUNDLE_KEY_BACKGROUND_RES_ID = "background_res_id"
        /**
         * Create the dialog through this factory so the id is kept in the arguments, which the
         * framework restores when it re-creates the fragment.
         */
        fun newInstance(bgResId: Int): PublicLiveLoadingDialog {
            val dialog = PublicLiveLoadingDialog()
            val bundle = Bundle()
            bundle.putInt(BUNDLE_KEY_BACKGROUND_RES_ID, bgResId)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBgResId = arguments?.getInt(BUNDLE_KEY_BACKGROUND_RES_ID, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog on the fragment's theme; the anonymous subclass only forwards onCreate
        // to the base class.
        return object : Dialog(requireActivity(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept after the first inflation, so any later onCreateView call returns
        // the same root view.
        if (mBinding == null) {
            mBinding = PublicLiveDialogLoadingBinding.inflate(inflater, container, false)
        }

        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then; zero decor padding plus
        // MATCH_PARENT in both directions lets the content fill the screen.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setCanceledOnTouchOutside(false) // 设置点击外部区域不会让dialog消失

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding?.svgaImageView?.setmLoops(-1)
        mBinding?.svgaImageView?.showEffect("public_live_heart_loading.svga", null)
        // A zero id is treated as no background, since getInt falls back to 0 when the key is
        // absent.
        if (mBgResId != null && mBgResId != 0) {
            mBgResId?.let {
                mBinding?.imageView?.setImageResource(it)
            }
        }
    }
}
