/*
 * Shows a centered, fixed-width dialog with the avatar of a live push target and two buttons: the
 * confirm button only closes it, while the cancel button asks the server for chat info about the
 * target and, when a conversation id comes back, routes to that conversation. The live params
 * travel through the arguments bundle from newInstance, are read back in onCreate and are then
 * used by initView and gotoChat. Window styling is split between onCreateDialog, which sets the
 * animation and a transparent background, and onStart, which sets gravity, size, padding and
 * outside-touch behaviour.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.api.service.DranoLorApi
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatId
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogPushNotRoomBinding
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.image2.ImageLoader
import retrofit2.Call as ApiCall
import app.network.ApiClient
import app.net.request.CallbackBuilder
import app.net.request.request
import app.resources.ids.StyleIds
import app.router.Router2
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.util.dpToPx

class PublicLivePushNoRoomDialog : BaseDialogFragment() {

    companion object {

        const val BUNDLE_KEY_LIVE_PARAMS = "live_params"

        fun newInstance(liveParams: LiveParamsBean?): PublicLivePushNoRoomDialog {
            val dialogFragment = PublicLivePushNoRoomDialog()
            val bundle = Bundle()
            // A null liveParams is stored as is, so onCreate reads back null; the avatar then
            // loads from a null url and the chat button does nothing.
            bundle.putSerializable(BUNDLE_KEY_LIVE_PARAMS, liveParams)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }


    /**
     * Kept across view recreation so that onCreateView inflates and wires the views only once.
     */
    private var mBinding: PublicLiveDialogPushNotRoomBinding? = null
    private var mLiveParams: LiveParamsBean? = null


    private fun gotoChat() {
        // With a nullish target id no request is sent and the dialog stays open, so the fallback
        // to "" below is never used.
        if (!isNullish(mLiveParams?.target_id)) {
            ApiClient.getDefaultService(DranoLorApi::class.java).getChatInfo(
                mLiveParams?.target_id ?: "",
                "Normal"
            ).request(init = ChatRequest())
        }
    }

    private fun initListener() {
        mBinding?.confirmButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The cancel button, not confirm, starts the chat lookup; all closing then happens in the
        // ChatRequest callbacks.
        mBinding?.cancelButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                gotoChat()
            }

        })
    }

    private fun initView() {
        ImageLoader.loadUrl(mBinding?.illustrationImage, mLiveParams?.target_avatar, circle = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLiveParams = arguments?.getSerializable(BUNDLE_KEY_LIVE_PARAMS) as? LiveParamsBean
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A later onCreateView returns the already inflated contentLayout, and initView and
        // initListener are not run again.
        if (mBinding == null) {
            mBinding = PublicLiveDialogPushNotRoomBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.contentLayout
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setWindowAnimations(StyleIds.dialogAnimation)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Runs after the window animation and background are set, so the base class hook
                // sees the styled window.
                onDialogCreate(this)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        // onStart runs after the dialog is created, so this replaces the transparent drawable set
        // in onCreateDialog.
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Width is fixed at 288 dp and height follows the content.
        dialog?.window?.setLayout(288.dpToPx(), WRAP_CONTENT)
        // Only the buttons or the request callbacks close the dialog; touches outside it are
        // ignored.
        dialog?.setCanceledOnTouchOutside(false)
    }


    // The dialog is dismissed on every outcome; a conversation is opened only when one exists.
    inner class ChatRequest : (CallbackBuilder<PublicLiveChatId?>) -> Unit {
        /**
         * Each callback holds the outer dialog so it can dismiss it whatever the result.
         */
        override fun invoke(builder: CallbackBuilder<PublicLiveChatId?>) {
            builder.onResponse(ConversationCallback(this@PublicLivePushNoRoomDialog))
            // The error path gets SuccessCallback, which only dismisses and shows no message.
            builder.onError(SuccessCallback(this@PublicLivePushNoRoomDialog))
            builder.onFailure(FailureCallback(this@PublicLivePushNoRoomDialog))
        }

        inner class ConversationCallback(private val dialog: PublicLivePushNoRoomDialog) :
            (ApiCall<ResponseBaseBean<PublicLiveChatId?>>, PublicLiveChatId?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<PublicLiveChatId?>>, id: PublicLiveChatId?) {
                // The dialog is dismissed before any routing, so it is already closing when the
                // conversation screen opens.
                dialog.dismissAllowingStateLoss()
                val conversation_id = id?.conversation_id
                // A nullish conversation id gives a toast instead of navigation.
                if (!isNullish(conversation_id)) {
                    Router2.build3("/msg/conversation_detail")
                        .addParameter("conversation_id", conversation_id)
                        .addParameter("conversation_sync", true).execute()
                } else {
                    ToastUtils.showToast("还未建立会话")
                }
            }
        }

        inner class SuccessCallback(private val dialog: PublicLivePushNoRoomDialog) :
            (ApiCall<ResponseBaseBean<PublicLiveChatId?>>, ApiResult?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<PublicLiveChatId?>>, result: ApiResult?) {
                dialog.dismissAllowingStateLoss()
            }
        }

        inner class FailureCallback(private val dialog: PublicLivePushNoRoomDialog) :
            (ApiCall<ResponseBaseBean<PublicLiveChatId?>>, Throwable?) -> Unit {
            override fun invoke(
                call: ApiCall<ResponseBaseBean<PublicLiveChatId?>>,
                error: Throwable?
            ) {
                // A transport failure is handled like the error path: the dialog is dismissed and
                // the throwable is ignored.
                dialog.dismissAllowingStateLoss()
            }
        }

    }
}
