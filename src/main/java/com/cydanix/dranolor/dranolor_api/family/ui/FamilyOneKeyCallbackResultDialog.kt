/*
 * Shows a centered dialog, 312 dp wide, with a one-key callback result text and buttons to enter a
 * room or close. The room id and the text are held in fields. The text is copied to the view at
 * first creation and again on each later setResultData call. The room id is read only when the
 * enter button is tapped.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.router.Router2
import app.util.dpToPx
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.databinding.FamilyDialogOneKeyCallbackResultBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * Shows the result of a family one-key callback (FamilyIdCallbackBean.result_data); its enter
 * button takes the user into the family's room (setRoomId).
 */
class FamilyOneKeyCallbackResultDialog : BaseDialogFragment() {
    private var mBinding: FamilyDialogOneKeyCallbackResultBinding? = null
    private var mRoomId: String? = null
    private var mResultData: String? = null

    fun setRoomId(roomId: String?) {
        mRoomId = roomId
    }

    fun setResultData(resultData: String?) {
        mResultData = resultData
        // Before the view exists mBinding is null, so this call only stores the text for
        // onCreateView to apply.
        mBinding?.contentText?.text = resultData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = FamilyDialogOneKeyCallbackResultBinding.inflate(inflater, container, false)
            mBinding?.contentText?.text = mResultData
            mBinding?.enterRoomButton?.setOnClickListener {
                Router2.build("/friend/live").addParameter(
                    "live_params",
                    LiveParamsBean().apply {
                        // A missing or non-numeric room id gives a null room_id, and the route is
                        // still opened.
                        room_id = mRoomId?.toIntOrNull()
                        n_type = 1
                        enter_type = "family_one_key_callback"
                    }
                ).execute()
                dismissAllowingStateLoss()
            }
            mBinding?.closeButton?.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        // 312.dpToPx() converts the fixed width to pixels for the device's screen density.
        dialog?.window?.setLayout(312.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
