/*
 * Takes a four-character password and locks the intimate room with it through DranoLorApi.
 * newInstance puts the room id into the fragment arguments, and onCreate reads it back. The
 * password field reports every change, so mPassword holds the latest input. One button sends the
 * lock request once the input is complete, and the dialog closes when the server answers; the
 * other button only closes the dialog. A custom Dialog hides and clears the keyboard whenever it
 * is dismissed.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.DranoLorApi
import app.network.ApiClient
import app.net.request.enqueueCall
import app.resources.ids.StyleIds
import app.text.isNullish
import app.util.InputMethodUtils
import app.util.dpToPx
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogSetPasswordBinding
import com.cydanix.dranolor.dranolor_api.view.PasswordEditText
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PublicLiveSetPasswordDialog : BaseDialogFragment() {
    private var mBinding: PublicLiveDialogSetPasswordBinding? = null
    /**
     * Set in onCreate from the arguments; a null id passed to newInstance arrives here as 0.
     */
    private var mRoomId: Int? = null
    private var mPassword = ""

    private fun initListener() {
        this.mBinding?.confirmButton?.setOnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        this.mBinding?.cancelButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // the room password must be exactly four characters
                if (!isNullish(mPassword) && mPassword.length == 4) {
                    lockRoom()
                }
            }
        })
    }

    private fun lockRoom() {
        // Sends the room id, a fixed 1 and the current password; only the response handler
        // dismisses, so the dialog stays open when the call fails.
        ApiClient.getDefaultService(DranoLorApi::class.java).lockIntimateRoom(this.mRoomId, 1, this.mPassword).enqueueCall {
            setOnResponse { _, _ ->
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initView() {
        this.mBinding?.passwordEditText?.setOnInputListener(object : PasswordEditText.OnInputListener {
            override fun onIncomplete(code: String?) {
                // Both callbacks store the code, so a partial entry replaces the stored value and
                // fails the length check until it is completed.
                mPassword = code ?: ""
            }

            override fun onSuccess(code: String?) {
                mPassword = code ?: ""
            }
        })
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.mRoomId = arguments?.getInt(BUNDLE_KEY_ROOM_ID)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Builds the dialog with the fragment's theme and overrides dismiss, so closing the
        // fragment also routes through hideKeyboard before the window goes away.
        return object : Dialog(requireActivity(), theme) {
            override fun onCreate(bundle2: Bundle?) {
                super.onCreate(bundle2)
                window?.setWindowAnimations(StyleIds.dialogAnimation)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                onDialogCreate(this)
            }

            override fun dismiss() {
                hideKeyboard()
                super.dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        if (this.mBinding == null) {
            this.mBinding = PublicLiveDialogSetPasswordBinding.inflate(inflater, viewGroup, false)
            initView()
            initListener()
        }
        val binding = this.mBinding
        // Only contentLayout, not the binding root, becomes the dialog's view.
        return binding?.contentLayout
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // The width is fixed at 288 dp; the height follows the content.
        dialog?.window?.setLayout(288.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun hideKeyboard() {
        val context = this.context
        if (context is Activity) {
            // The keyboard is hidden and the field cleared only when the fragment's context is an
            // Activity; otherwise nothing happens.
            InputMethodUtils.hideKeyboardAndClear(context, this.mBinding?.passwordEditText?.getEditText())
        }
    }

    companion object {
        const val BUNDLE_KEY_ROOM_ID = "room_id"

        fun newInstance(roomId: Int?): PublicLiveSetPasswordDialog {
            val publicLiveSetPasswordDialog = PublicLiveSetPasswordDialog()
            val bundle = Bundle()
            // Bundle.putInt cannot store null, so a missing room id is stored as 0.
            bundle.putInt(BUNDLE_KEY_ROOM_ID, roomId ?: 0)
            publicLiveSetPasswordDialog.arguments = bundle
            return publicLiveSetPasswordDialog
        }
    }
}
