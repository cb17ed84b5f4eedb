/*
 * Shows a dialog for a locked live room where the user either types the room password to join or
 * knocks to notify the room. onCreate reads the room id and live params from the arguments and
 * registers on the event bus. onCreateView inflates the binding once, wires the password field and
 * both buttons, and reports an exposure event. A completed password is written into the live
 * params and the join route is executed; the outcome arrives later as a CodeBean event that either
 * clears the input or closes the dialog. Knocking calls notifyScene and closes the dialog whatever
 * the result.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.request

import app.tracking3.TrackEvent
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.DranoLorApi
import app.base2.EventBus
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogInputPasswordOrQmBinding
import com.cydanix.dranolor.dranolor_api.view.PasswordEditText
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.model.CodeBean
import app.network.ApiClient
import org.greenrobot.eventbus.ThreadMode
import app.net.request.enqueueCall
import app.resources.ids.StyleIds
import app.router.Router2
import app.services.ServiceLocator
import org.greenrobot.eventbus.Subscribe
import app.coroutine2.Globals.ToastUtils
import app.moment.tracking.MomentTracker
import app.util.InputMethodUtils
import app.util.dpToPx

/**
 * 房间锁弹窗
 * 输入密码/敲门
 * */
class PublicLiveInputPwdOrQmDialog : BaseDialogFragment() {

    /**
     * Stays null until onCreateView first inflates the layout; later calls reuse it, so listeners
     * and the exposure event are set up only once per instance.
     */
    private var mBinding: PublicLiveDialogInputPasswordOrQmBinding? = null

    /**
     * 房间id
     */
    private var mRoomId: Int? = null

    /**
     * 房间参数
     */
    private var mLiveParams: LiveParamsBean? = null

    /**
     * 房间密码
     */
    private var mPassword = ""

    /**
     * 输入密码后的回调
     * */
    private var mPasswordCallback: ((String) -> Unit)? = null

    companion object {
        const val BUNDLE_KEY_ROOM_ID = "room_id"
        const val BUNDLE_KEY_LIVE_PARAMS = "live_params"
        /**
         * A null roomId is stored as 0, so after onCreate mRoomId holds 0 rather than null for
         * such a dialog.
         */
        fun newInstance(roomId: Int?, liveParams: LiveParamsBean?) = PublicLiveInputPwdOrQmDialog().apply {
            arguments = Bundle().also {
                it.putInt(BUNDLE_KEY_ROOM_ID, roomId ?: 0)
                it.putSerializable(BUNDLE_KEY_LIVE_PARAMS, liveParams)
            }
        }
    }

    /**
     * 隐藏输入法
     * */
    private fun hideKeyboard() {
        // The keyboard is hidden only when the context is an Activity; otherwise nothing happens.
        context?.let { it ->
            if (it is Activity) {
                val editText = mBinding?.passwordEditText?.getEditText()
                InputMethodUtils.hideKeyboardAndClear(it as Activity, editText)
            }
        }
    }

    private fun setPasswordCallback(passwordBack: ((String) -> Unit)?) {
        mPasswordCallback = passwordBack
    }

    private fun initView() {
        mBinding?.passwordEditText?.let {
            it.setShowSoftInput(false)
            // onIncomplete keeps mPassword in step with partial input, while onSuccess also starts
            // the join, so finishing the last digit submits without a button press.
            it.setOnInputListener(object : PasswordEditText.OnInputListener {
                override fun onIncomplete(content: String?) {
                    mPassword = content ?: ""
                }

                override fun onSuccess(content: String?) {
                    mPassword = content ?: ""
                    joinRoom()
                }
            })
        }
    }


    private fun initListener() {
        // 关闭弹窗
        mBinding?.imageView?.setOnClickListener {
            dismissAllowingStateLoss()

        }
        // 输入密码
        mBinding?.firstButton?.setOnClickListener {
            // initView turned soft input off, so the keyboard appears only once the user picks
            // this option; the button is then hidden so it cannot be pressed again.
            mBinding?.passwordEditText?.let { edit ->
                edit.visibility = View.VISIBLE
                edit.setShowSoftInput(true)
                edit.showSoftInput()
            }
            mBinding?.firstButton?.visibility = View.GONE
            sensorPopupClick("enter_password")
        }

        // 敲门
        mBinding?.secondButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The click is reported before the knock request is sent, so it is tracked even if
                // the request fails.
                sensorPopupClick("knock")
                qiaoqiaomen()
            }
        })

    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    /**
     * 监听房间参数错误码
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enterRoomResult(codeBean: CodeBean) {
        if (codeBean.code == 10011) {// 房间密码错误
            // The dialog stays open with an empty field so the user can retry; every other code,
            // whatever its meaning, closes the dialog.
            mBinding?.passwordEditText?.clearCode()
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for enterRoomResult to receive CodeBean events; it is balanced by the unregister
        // in onDestroy.
        EventBus.register(this)

        arguments?.let {
            // getInt yields 0 when the key is absent.
            mRoomId = it.getInt(BUNDLE_KEY_ROOM_ID)
            mLiveParams = it.getSerializable(BUNDLE_KEY_LIVE_PARAMS) as? LiveParamsBean
        }
    }

    /**
     * The custom Dialog hides the keyboard in dismiss, so every close that goes through
     * Dialog.dismiss also clears the input method.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = object : Dialog(requireActivity(), theme) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.setWindowAnimations(StyleIds.dialogAnimation)
            // This transparent background is later replaced with null in onStart.
            window?.setBackgroundDrawable(ColorDrawable(0x00000000))
            onDialogCreate(this)
        }

        override fun dismiss() {
            hideKeyboard()
            super.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        (mBinding ?: PublicLiveDialogInputPasswordOrQmBinding.inflate(inflater, container, false).also {
            mBinding = it
            initView()
            initListener()
            sensorPopupExpose()
        }).containerLayout

    override fun onStart() {
        super.onStart()

        dialog?.window?.attributes?.let { attr ->
            attr.gravity = Gravity.CENTER
        }
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        val dialogWidth = dpToPx(288)
        // The width is fixed at 288 dp converted to pixels, and the height follows the content.
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * 敲门
     * */
    private fun qiaoqiaomen() {
        // A null mRoomId is passed as a null string; the third argument is sent unchanged.
        ApiClient.getDefaultService(DranoLorApi::class.java).notifyScene(
            mRoomId?.toString(), null, 3
        ).request {
            // Only a successful response shows the toast; errors and failures just close the
            // dialog.
            setOnResponse { _, _ ->
                ToastUtils.showToastCentered("敲门成功")
                dismissAllowingStateLoss()
            }
            setOnError { _, _ ->
                dismissAllowingStateLoss()
            }
            setOnFailure { _, _ ->
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 进房
     * */
    private fun joinRoom() {
        // Without live params, a completed password does nothing.
        val liveParams = mLiveParams ?: return
        // The password is written into the shared params object, which is the same object passed
        // to the route, so the join request carries it.
        liveParams.password = mPassword
        Router2.build3("/live/join").withParam("live_params", mLiveParams).execute()

    }

    /**
     * 弹窗按钮点击上报
     * */
    private fun sensorPopupClick(button_content: String) {
        // If no tracker service is registered, nothing is reported; a missing room id is sent as
        // 0.
        ServiceLocator.getService(MomentTracker::class.java)?.track(TrackEvent("inviting_popup_click").apply {
            put("popup_type", "room_locked")
            put("room_id", mRoomId ?: 0)
            put("button_content", button_content)
        })
    }

    private fun sensorPopupExpose() {
        ServiceLocator.getService(MomentTracker::class.java)?.track(TrackEvent("inviting_popup_expose").apply {
            put("popup_type", "room_locked")
            put("room_id", mRoomId ?: 0)
        })
    }
}
