/*
 * Shows a fixed-size dialog with two round avatars, loaded from targetAvatar and myAvatar, above a
 * fixed description, and closes only when its button is tapped.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.msg.msg_api.databinding.MsgDialogIntimacyBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.image2.ImageLoader
import app.common.ScreenUtils2 as ScreenUtil

/**
 * @description:好友暖心亲密度弹窗
 */
class MsgIntimacyDialog(
    private val targetAvatar: String?,
    private val myAvatar: String?
) : BaseDialogFragment() {

    private var binding: MsgDialogIntimacyBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // An existing binding is kept, so a later call returns the same inflated views instead of
        // new ones.
        if (binding == null) binding = MsgDialogIntimacyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            root.layoutParams?.width = ScreenUtil.dp2px(290)
            root.layoutParams?.height = ScreenUtil.dp2px(496)
            descText.text = "再有趣的灵魂\n都不如一个真心的恋人\n坚持聊3个月\n可以申请和对方锁CP\nCP将展示在彼此资料卡上"
            ImageLoader.load(this.targetAvatar, this@MsgIntimacyDialog.targetAvatar, isCircle = true)
            ImageLoader.load(this.myAvatar, this@MsgIntimacyDialog.myAvatar, isCircle = true)

            intimacyButton.setOnClickListener {
                dismiss()
            }
        }
    }
}
