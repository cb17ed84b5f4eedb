/*
 * Bottom-sheet dialog that offers two relation choices for one target member. newInstance stores
 * the member id in the arguments, and onCreate reads it back. onCreateView inflates the binding,
 * and onViewCreated then sizes the window and wires both icons. Each icon builds the same bind
 * route and differs only in bind_type, 1 or 2. If the route resolves to a Fragment, the dialog
 * navigates to it and then dismisses itself.
 */
package com.cydanix.msg.msg_api.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.live.cpgift.NavManager
import app.resources.ids.StyleIds
import app.router.Router2
import com.cydanix.msg.msg_api.databinding.ChoiceRelationDialogBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class ChoiceRelationDialog : BaseDialogFragment() {
    private var mBinding: ChoiceRelationDialogBinding? = null
    /**
     * Null when no arguments were set, in which case the routes are built with a null member_id.
     */
    private var targetId: String? = null

    private fun initView() {
        // The window is sized here, in onViewCreated, because the dialog and its window already
        // exist at that point.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)

        mBinding?.firstIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                val fragment = Router2.build("/keepsake/relation/bind")
                        .addParameter("member_id", targetId)
                        .addParameter("bind_type", 1)
                        .execute()
                // Router2 may return something other than a Fragment, and only a Fragment can be
                // pushed through NavManager.
                if (fragment is Fragment) {
                    NavManager.navigateWithDefaults(fragment)
                }
                // The dialog is dismissed whether or not navigation happened, and state loss is
                // allowed so this works after state is saved.
                dismissAllowingStateLoss()
            }

        })

        mBinding?.secondIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                val fragment = Router2.build("/keepsake/relation/bind")
                        .addParameter("member_id", targetId)
                        .addParameter("bind_type", 2)
                        .execute()
                if (fragment is Fragment) {
                    NavManager.navigateWithDefaults(fragment)
                }

                dismissAllowingStateLoss()
            }

        })
    }

    companion object {
        const val TAG = "ChoiceRelationDialog"
        const val BUNDLE_TARGET_ID = "bundle_target_id"

        fun newInstance(data: String): ChoiceRelationDialog {
            val fragment = ChoiceRelationDialog()
            val bundle = Bundle()
            // The id is stored as a Serializable, and onCreate reads the same key back with
            // getString.
            bundle.putSerializable(BUNDLE_TARGET_ID, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getWindowAnim(): Int {
        return StyleIds.dialogBottomAnim
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetId = arguments?.getString(BUNDLE_TARGET_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An existing binding is reused, so a view recreated on the same instance keeps its
        // earlier views.
        if (mBinding == null) {
            mBinding = ChoiceRelationDialogBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

}
