/*
 * Shows two members' avatars and a match score taken from a ChatToMicData. newInstance stores this
 * data in the fragment arguments, and onCreate reads it back. onCreateView inflates the layout
 * once and fills it. The first button dismisses the dialog, asks ChatMessageRepository for the
 * other member's room state and routes to the live page only if a room_id comes back. The second
 * button just dismisses.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.conversation.ChatMessageRepository
import app.image2.ImageLoader
import app.liveroom.ids.R
import app.router.Router2
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.msg.msg_api.databinding.MsgDialogAccompanyYouBinding
import com.cydanix.msg.msg_common.msg.bean.ChatToMicData
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import session.UserSession

class InviteTogetherPlayDialog : BaseDialogFragment() {
    companion object {

        /**
         * The argument key shared by newInstance and onCreate.
         */
        const val BUNDLE_KEY_DATA = "chat_to_mic_data"

        /**
         * data may be null. Then both avatars load a null URL and the score text shows 0.
         */
        fun newInstance(data: ChatToMicData?): InviteTogetherPlayDialog {
            return InviteTogetherPlayDialog().apply {
                setStyle(STYLE_NORMAL, R.style.DialogDismissListener)
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_DATA, data)
                }
            }
        }
    }

    private var mBinding: MsgDialogAccompanyYouBinding? = null
    /**
     * Read from the arguments in onCreate, so it is set before onCreateView uses it. It is null
     * when the argument is missing or the cast to ChatToMicData fails.
     */
    private var mData: ChatToMicData? = null

    private fun initListener() {
        mBinding?.apply {
            textView1?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                    // invite the other member of the pair, not the current user
                    val roomId = if (mData?.left_member?.id == UserSession.getMemberId()) {
                        mData?.right_member?.id
                    } else {
                        mData?.left_member?.id
                    }

                    // The dialog is already dismissed when this runs. If the result or its room_id
                    // is null, nothing happens.
                    ChatMessageRepository().fetchInRoomState(roomId) {
                        if (it?.room_id != null) {
                            // The room_id comes from the lookup result, and target_id is the other
                            // member's id. n_type, room_type and come_from are fixed values.
                            Router2.build3("/friend/live").withParam("live_params", LiveParamsBean().apply {
                                room_id = it.room_id
                                n_type = 1
                                target_id = roomId
                                room_type = 20001
                                come_from = "chat_to_mic"
                            }).execute()
                        }
                    }

                }
            })

            textView3?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    private fun initView() {
        mBinding?.imageView2.apply {
            ImageLoader.loadUrl(this, mData?.left_member?.avatar_url, circle = true)
        }
        mBinding?.imageView3.apply {
            ImageLoader.loadUrl(this, mData?.right_member?.avatar_url, circle = true)
        }

        mBinding?.textView2.apply {
            // A null match_score shows as 0, and the score is joined directly before the percent
            // sign.
            this?.text = "快速提升亲密感" + (mData?.match_score ?: 0) + "%！"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(BUNDLE_KEY_DATA) as? ChatToMicData).let {
            mData = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = MsgDialogAccompanyYouBinding.inflate(inflater, container, false)
            // Views and listeners are set only on first inflation, when mData is already loaded.
            initView()
            initListener()
            view?.fitsSystemWindows = false
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // Called after super.onStart. It clears the decor padding and stretches the window to full
        // screen.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
