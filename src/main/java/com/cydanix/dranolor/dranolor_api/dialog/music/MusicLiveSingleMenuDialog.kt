/*
 * Shows a bottom-sheet menu of three buttons for one list position and reports the tap to a
 * listener before dismissing itself. Both the position and the listener live only in fields, so an
 * instance the framework re-creates through the no-argument constructor has position 0 and no
 * listener, and its buttons then just dismiss.
 */
package com.cydanix.dranolor.dranolor_api.dialog.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.databinding.MusicLiveSingleMenuBinding
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

class MusicLiveSingleMenuDialog(var position:Int): BaseBottomDialogFragment() {

    /** The framework re-creates a shown dialog (rotation, process restore) through this one. */
    constructor() : this(0)

    private var binding: MusicLiveSingleMenuBinding? = null

    interface SingleMenuListener{
        fun onSecondOptionSelected(position: Int)

        fun onFirstOptionSelected(position: Int)
        fun cancel()
    }

    companion object {
        /**
         * Preferred entry point: the listener must be attached before the dialog is shown, or taps
         * go unreported.
         */
        fun newInstance(position: Int, listener: SingleMenuListener): MusicLiveSingleMenuDialog {
            val fragment = MusicLiveSingleMenuDialog(position)
            fragment.setDialogListener(listener)
            return fragment
        }
    }

    private var mDialogListener: SingleMenuListener? = null

    fun setDialogListener(mDialogListener: SingleMenuListener?) {
        this.mDialogListener = mDialogListener
    }

    /**
     * button3 maps to the first option, button2 to the second, and button1 to cancel.
     */
    private fun initView() {
        binding?.button3?.setOnClickListener {
            mDialogListener?.onFirstOptionSelected(position)
            // Dismisses without throwing even if the host's state is already saved.
            dismissAllowingStateLoss()
        }

        binding?.button2?.setOnClickListener {
            mDialogListener?.onSecondOptionSelected(position)
            dismissAllowingStateLoss()
        }

        binding?.button1?.setOnClickListener {
            mDialogListener?.cancel()
            dismissAllowingStateLoss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first call inflates and wires the buttons; any later call returns the same
        // root.
        if (binding == null) {
            binding = MusicLiveSingleMenuBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }
}
