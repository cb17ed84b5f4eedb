/*
 * Collects a text message in a dialog the user cannot cancel, and posts it to the receiver in the
 * bound ConfessionSendData through DranoLorApi.publishBeneCard, along with that data's gift and
 * pack ids. Call bindData before the view is created, because onCreateView inflates the binding
 * once and initView reads mData right then for both avatars and nicknames. On send, the dialog
 * checks the text, starts the request and closes at once, and the success toast comes later from
 * the callback.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.DranoLorApi
import com.cydanix.dranolor.dranolor_api.databinding.DialogConfessionSendBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.image2.ImageLoader
import app.network.ApiClient
import app.net.request.request
import app.coroutine2.Globals.ToastUtils

class PublicLiveConfessionSendDialog : BaseDialogFragment() {
    /**
     * Set only by bindData. The avatars and names read it once in initView, while the send path
     * reads it again at click time.
     */
    private var mData: ConfessionSendData? = null
    private var mBinding: DialogConfessionSendBinding? = null

    private fun initView() {
        isCancelable = false

        mBinding?.run {
            closeButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
            ImageLoader.load(avatar, mData?.receiver?.realAvatar, isCircle = true)
            nickname.text = mData?.receiver?.nickname
            ImageLoader.load(targetAvatar, mData?.sender?.realAvatar, isCircle = true)
            targetNickname.text = mData?.sender?.nickname
            // The button is dimmed to 0.8 alpha while the field is empty but stays clickable, so
            // the empty check in the click handler is what stops a blank send.
            sendButton.alpha = if (edText.text.isNotEmpty()) 1f else 0.8f
            sendButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val ownerText = edText.text.toString()
                    if (ownerText.isEmpty()) {
                        ToastUtils.showToast("输入不能为空")
                        return
                    }
                    // The request runs asynchronously while dismissal follows at once, so the
                    // callback may run after the dialog is gone.
                    apiSendConfession(ownerText) { success ->
                        if (success) {
                            ToastUtils.showToast("发送成功")
                        }
                    }
                    dismissAllowingStateLoss()
                }
            })
            edText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // For example, 12 characters show as "12/150". The 150 is only displayed here;
                    // this code enforces no limit.
                    countText.text = "${edText.text.length}/150"
                    sendButton.alpha = if (edText.text.isNotEmpty()) 1f else 0.8f
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
    }

    private fun apiSendConfession(content: String, callback: (Boolean) -> Unit) {
        val api = ApiClient.getDefaultService(DranoLorApi::class.java)
        api.publishBeneCard(mData?.receiver?.id ?: "", content, mData?.giftId, mData?.packId).request {
            // onResponse reports true, while onError and onFailure both report false, so the
            // callback cannot tell a server error from a transport failure.
            onResponse = { _, _ ->
                callback(true)
            }
            onError = { _, _ ->
                callback(false)
            }
            onFailure = { _, _ ->
                callback(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflating and wiring only once keeps the listeners from being added twice if
        // onCreateView runs again, and later calls return the same root.
        if (mBinding == null) {
            mBinding = DialogConfessionSendBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }


    fun bindData(data: ConfessionSendData?) {
        this.mData = data
    }
}
