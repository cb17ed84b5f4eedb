/*
 * Bottom dialog shown before a chat that fetches recommended gifts into a horizontal list and
 * sends the selected one to the target user. newInstance puts the target id in the arguments and
 * keeps the callback in a field, and onCreate reads the id back. The first onCreateView starts the
 * gift request and wires the close and send buttons. Closing reports false with no result. A
 * successful send reports true with the server response, and both paths dismiss the dialog.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api4.ChatApiService
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.msg.msg_api.conversation.adapter.RecomGiftListAdapter
import com.cydanix.msg.msg_api.databinding.MsgSendGiftBeforeChatBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.network.ApiClient
import app.net.request.enqueueResponse
import app.router.Router2
import app.roommode.AppFlavor
import app.roommode.BoxType

/**
 * 聊天前发送推荐礼物弹框
 */
class RecomGiftBeforeChatDialog : BaseBottomDialogFragment() {

    companion object {
        const val BUNDLE_KEY_TARGET_ID = "target_id"

        /**
         * The listener's first argument says whether a gift was sent, and the second carries the
         * send response (null on close).
         */
        fun newInstance(targetId: String?, listener: ((open: Boolean, send: GiftSend?) -> Unit)?): RecomGiftBeforeChatDialog {
            val dialog = RecomGiftBeforeChatDialog()
            val bundle = Bundle()
            bundle.putString(BUNDLE_KEY_TARGET_ID, targetId)
            dialog.arguments = bundle
            dialog.mSendGiftListener = listener
            return dialog
        }
    }

    /**
     * 绑定视图
     */
    private var mBinding: MsgSendGiftBeforeChatBinding? = null

    /**
     * Assigned only when the request returns a non-empty list and a context exists; while it is
     * null, the send button does nothing.
     */
    private var mGiftAdapter: RecomGiftListAdapter? = null
    private var mSendGiftListener: ((open: Boolean, send: GiftSend?) -> Unit)? = null
    /**
     * May be null; it is passed as the receiver in every sendGift request.
     */
    private var mTargetId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTargetId = arguments?.getString(BUNDLE_KEY_TARGET_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The null check limits inflation, the gift request and click wiring to one run per
        // instance, so later view creations reuse the same binding.
        if (mBinding == null) {
            mBinding = MsgSendGiftBeforeChatBinding.inflate(inflater, container, false)
            getGiftList()
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps cannot dismiss, so only the close button or a successful
        // send ends the dialog.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * 获取礼物列表
     */
    private fun getGiftList() {
        // Handled asynchronously; a missing or empty list hides the RecyclerView instead of
        // leaving an empty row.
        ApiClient.getDefaultService(ChatApiService::class.java).getSquareChatGifts().enqueueResponse {
            onResponse { call, wrapper ->
                if (wrapper?.gift.isNullOrEmpty()) {
                    mBinding?.giftList?.visibility = View.GONE
                } else {
                    mBinding?.giftList?.layoutManager = LinearLayoutManager(this@RecomGiftBeforeChatDialog.context, LinearLayoutManager.HORIZONTAL, false)
                    mGiftAdapter = this@RecomGiftBeforeChatDialog.context?.let {
                        // The safe cast gives null if the list is not a MutableList, and the
                        // adapter then receives null.
                        RecomGiftListAdapter(it, wrapper?.gift as? MutableList<Gift>)
                    }
                    mBinding?.giftList?.adapter = mGiftAdapter
                }
            }
        }
    }

    private fun initView() {
        mBinding?.closeImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Dismissal comes before the callback here, and the callback receives false with
                // no send result.
                this@RecomGiftBeforeChatDialog.dismissAllowingStateLoss()
                this@RecomGiftBeforeChatDialog.mSendGiftListener?.invoke(false, null)
            }
        })
        mBinding?.sendButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // With no adapter yet or no selected gift, the tap does nothing.
                val gift: Gift? = this@RecomGiftBeforeChatDialog.mGiftAdapter?.getSelectedGift()
                gift?.let {
                    this@RecomGiftBeforeChatDialog.sendGift(it)
                }
            }
        })
    }

    /**
     * 发送礼物
     */
    private fun sendGift(gift: Gift) {
        val giftId = gift.id
        // A missing package id falls back to 0 and a missing count to 1, so a gift without a count
        // sends one.
        val pkgId = gift.package_gift_id ?: 0
        val giftCount = gift.count ?: 1
        val boxType = BoxType.CHAT_GIFT_POP_VIEW.value
        val scope = AppFlavor.CYDANIX.value
        // cost_type 0 pays with "rose"; any other value, including null, pays with "piglet".
        val payType = if (gift.cost_type == 0) {
            "rose"
        } else {
            "piglet"
        }
        val uuid = gift.uuid
        // The fixed label "ChatGiftPopView" and an empty string are passed positionally between
        // scope and boxType.
        ApiClient.getDefaultService(ChatApiService::class.java).sendGift(giftId, pkgId, giftCount, scope, "ChatGiftPopView", "", boxType,
                mTargetId, payType, uuid).enqueueResponse {
            onResponse { _, send ->
                this@RecomGiftBeforeChatDialog.mSendGiftListener?.invoke(true, send)
                this@RecomGiftBeforeChatDialog.dismissAllowingStateLoss()
            }
            onError { _, result ->
                if (result?.code == 10004) {
                    if (gift.cost_type == 1) return@onError
                    val intent = Router2.build3("/pay/buy_rose_dialog").addParameter("from", "10004")
                    intent.execute()
                }
            }
            // Failures are ignored, so the dialog stays open and the user can send again or close
            // it.
            onFailure { _, exception ->
            }
        }
    }
}
