/*
 * Shows a centered, fixed-size notice dialog built from a ChatToBossData passed to newInstance,
 * and fills in the avatar, content and nickname. The dialog closes itself after a ten-second
 * countdown that is shown on the action button. The data travels in the arguments as a
 * Serializable and is read back in onCreate; initView then fills the views and starts the timer
 * once per binding. Pressing the action button dismisses the dialog and, if the data has a chat
 * id, routes to the conversation detail page with it.
 */
package com.cydanix.msg.msg_api.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import router.AppConfigProvider.attach
import router.AppConfigProvider.build3
import app.text.isNullish
import app.util.dpToPx as dp2pxInt
import com.cydanix.msg.msg_api.databinding.MsgDialogLoveNoticeBinding
import com.cydanix.msg.msg_common.msg.bean.ChatToBossData
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class LoveNoticeDialog : BaseDialogFragment() {

    companion object {

        const val LOVE_NOTICE_DATA = "love_notice_data"

        fun newInstance(data: ChatToBossData?): LoveNoticeDialog {
            val dialog = LoveNoticeDialog()
            val bundle = Bundle().apply {
                // Null data is accepted. Every later read uses safe calls, so the text fields then
                // just receive null.
                putSerializable(LOVE_NOTICE_DATA, data)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    private var mBinding: MsgDialogLoveNoticeBinding? = null

    private var mData: ChatToBossData? = null

    private var mCountDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the argument is missing or has another type.
        mData = arguments?.getSerializable(LOVE_NOTICE_DATA) as? ChatToBossData
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // This call runs on every onCreateView, even when the cached binding is reused.
        attach(this)

        // The timer is started inside initView, so reusing the binding avoids starting a second
        // timer.
        if (mBinding == null) {
            mBinding = MsgDialogLoveNoticeBinding.inflate(inflater, container, false)
            initView()
        }

        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks and the auto-dismiss from running after the fragment
        // is destroyed.
        mCountDownTimer?.cancel()
    }

    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = dp2pxInt(302)
        dialog?.window?.attributes?.height = dp2pxInt(324)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding?.apply {
            iconImage.setOnClickListener {
                dismissAllowingStateLoss()
            }
            avatarView.showAvatarWithPath(mData?.avatar_url, mData?.svga_name)
            contentText.text = mData?.content
            nameText.text = mData?.nickname

            // The countdown starts when the view is first created, not when the dialog becomes
            // visible in onStart.
            startCountDown()

            actionButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Closing comes first, so the dialog goes away even when there is no chat id
                    // to open.
                    dismissAllowingStateLoss()
                    if (isNullish(mData?.chat_id)) return
                    build3("/msg/conversation_detail")
                        .addParameter("conversation_id", mData?.chat_id).execute()
                }
            })
        }
    }

    private fun startCountDown() {
        // Runs for 10,000 ms with a 1,000 ms interval, and the first tick arrives right after
        // start().
        mCountDownTimer = object : CountDownTimer(10 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Remaining seconds, counted from 10 down to 1
                val second = (millisUntilFinished / 1000).toInt() + 1
                // For example, a millisUntilFinished of 9,980 gives 9 + 1 = 10, and 980 gives 0 +
                // 1 = 1.
                mBinding?.actionButton?.text = "立即私聊（${second}s）"
            }

            override fun onFinish() {
                // When the time runs out, the dialog closes without opening the conversation.
                dismissAllowingStateLoss()
            }
        }.apply {
            start()
        }
    }
}
