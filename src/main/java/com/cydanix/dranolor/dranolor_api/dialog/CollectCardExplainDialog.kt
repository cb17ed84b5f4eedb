/*
 * Shows an inflated layout as a full-screen, undimmed dialog that closes when either of two views
 * is tapped. The binding is created in onCreateView, used in onViewCreated and cleared in
 * onDestroyView, so it exists only while the view does. onStart then restyles the window once it
 * exists.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.cydanix.dranolor.dranolor_api.ResourceIdsB
import com.cydanix.dranolor.dranolor_api.databinding.DialogCollectCardExplainBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class CollectCardExplainDialog : BaseDialogFragment() {

    /**
     * Nullable because it is only valid between onCreateView and onDestroyView; it is read
     * null-safely so a late call does nothing.
     */
    private var binding: DialogCollectCardExplainBinding? = null

    companion object {
        fun createInstance(): CollectCardExplainDialog {
            return CollectCardExplainDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it sits in onCreate rather
        // than a later callback.
        setStyle(DialogFragment.STYLE_NORMAL, ResourceIdsB.primaryId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCollectCardExplainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Each call is null-safe, so if there is no dialog or window none of these settings apply;
        // clearing the background, padding and dim and matching the parent makes the layout fill
        // the screen.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image closes on every tap, while the text goes through NoDoubleClickListener;
        // dismissAllowingStateLoss still closes the dialog after state has been saved.
        binding?.firstImage?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding?.firstText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }
}
