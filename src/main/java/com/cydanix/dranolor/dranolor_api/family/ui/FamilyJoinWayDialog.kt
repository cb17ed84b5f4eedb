/*
 * Bottom-sheet dialog offering ways to join. A tap on the description text reports -1 to the
 * JoinWayListener, a tap on the title text reports 1, and the join button only closes the dialog.
 * The listener is attached through newInstance or setDialogListener and is held only in a field.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.databinding.FamilyDialogJoinWayBinding
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

class FamilyJoinWayDialog: BaseBottomDialogFragment() {

    private var binding: FamilyDialogJoinWayBinding? = null

    /**
     * If this is null, taps still close the dialog but report nothing.
     */
    private var mDialogListener: JoinWayListener? = null

    companion object {
        fun newInstance(listener: JoinWayListener): FamilyJoinWayDialog {
            return FamilyJoinWayDialog().apply {
                setDialogListener(listener)
            }
        }
    }

    fun interface JoinWayListener {
        fun onJoinWaySelected(joinWay: Int)
    }

    fun setDialogListener(mDialogListener: JoinWayListener?) {
        this.mDialogListener = mDialogListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses the existing binding when the view is created again, so the click listeners are
        // set only once.
        if (binding == null) {
            binding = FamilyDialogJoinWayBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    private fun initView() {
        binding?.descriptionText?.setOnClickListener {
            // Each handler asks for the dismiss first and then notifies, so the listener runs
            // after the dialog has been asked to close.
            dismissAllowingStateLoss()
            mDialogListener?.onJoinWaySelected(-1)
        }
        binding?.titleText?.setOnClickListener {
            dismissAllowingStateLoss()
            mDialogListener?.onJoinWaySelected(1)
        }
        // Closes without calling the listener.
        binding?.joinButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
