/*
 * Shows a centred, wrap-sized dialog over a half-dimmed backdrop with a transparent window
 * background. Tapping the second image dismisses it, allowing state loss. The view binding lives
 * only from onCreateView to onDestroyView.
 */
package com.cydanix.member.info.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.cydanix.member.info.databinding.DialogMemberAiVirtualCompanionBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class MemberAiVirtualCompanionDialog: BaseDialogFragment() {

    /**
     * Cleared in onDestroyView so that destroyed views are not held.
     */
    private var binding: DialogMemberAiVirtualCompanionBinding? = null

    private fun initView(){
        binding?.secondImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the view and sets the listener once per view; a recreated view is built anew.
        if(binding == null) {
            binding = DialogMemberAiVirtualCompanionBinding.inflate(inflater,container,false)
            initView()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Styled in onStart, once the dialog window exists; if there is no window, no styling is
        // applied.
        dialog?.window?.let { window ->
            window.attributes?.gravity = Gravity.CENTER
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes?.dimAmount = 0.5f
            window.attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

}
