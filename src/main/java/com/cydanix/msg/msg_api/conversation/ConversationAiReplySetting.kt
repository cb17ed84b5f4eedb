/*
 * Shows and edits the user's AI chat reply settings: one switch for ai_reply, one for msg_history,
 * and a grid of reply styles. On the first view creation it wires the listeners, fetches the
 * current setting through ChatApiService, then shows it in the switches and the style grid. Every
 * change builds a fresh AiChatSettingBean that copies the untouched fields from mAiSetting and
 * sends it. Only after the server accepts it does the fragment store the bean, refresh the
 * switches and post a FlagEvent.
 */
package com.cydanix.msg.msg_api.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.api4.ChatApiService
import com.cydanix.msg.msg_api.conversation.adapter.ConversationAiStyleAdapter
import com.cydanix.msg.msg_api.databinding.FragmentConvetrsationAiReplyBinding
import com.cydanix.msg.msg_api.utils.ItemHorizontalSpacingDecoration
import com.cydanix.msg.msg_common.bean.AiChatSettingBean
import com.cydanix.msg.msg_common.bean.AiStyleBean
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitSwitchButton
import app.msg.event.FlagEvent
import app.base2.EventBus
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.net.request.request
import app.util.dpToPx as dp2pxInt

class ConversationAiReplySetting : BaseFragment() {

    private var mBinding: FragmentConvetrsationAiReplyBinding? = null

    /**
     * Collapses three outcomes into a flag. A response gives true plus its data, which may be
     * null. An error or a failure both give false and null.
     */
    private fun getAiSetting(block: (Boolean, AiChatSettingBean?) -> Unit) {
        ApiClient.instance.getDefaultService(ChatApiService::class.java)
            .getAiChatSetting()
            .request {
                setOnResponse { _, data ->
                    block.invoke(true, data)
                }
                setOnError { _, _ ->
                    block.invoke(false, null)
                }
                setOnFailure { _, _ ->
                    block.invoke(false, null)
                }
            }
    }

    /**
     * Last setting the server accepted or returned, used as the source for the fields a change
     * leaves alone. Until the fetch succeeds it is a default-constructed bean, so an early change
     * copies those defaults.
     */
    private var mAiSetting: AiChatSettingBean = AiChatSettingBean()

    private fun initView() {
        mBinding?.run {
            titleBar.middleTitle?.text = "风格设置"
            titleBar.leftImage?.setOnClickListener {
                NavManager.popBackStack()
            }
            switchItem1.setOnStateChangeListener(object : UiKitSwitchButton.OnStateChangeListener {

                override fun onSwitchedOff(switchButton: UiKitSwitchButton) {
                    // Switch 1 drives ai_reply only; msg_history and user_charator are carried
                    // over from mAiSetting.
                    requestSettingChange(
                        AiChatSettingBean().apply {
                            ai_reply = 0
                            msg_history = mAiSetting.msg_history
                            user_charator = mAiSetting.user_charator
                        }
                    )
                }

                override fun onSwitchedOn(switchButton: UiKitSwitchButton) {
                    requestSettingChange(
                        AiChatSettingBean().apply {
                            ai_reply = 1
                            msg_history = mAiSetting.msg_history
                            user_charator = mAiSetting.user_charator
                        }
                    )
                }

            })
            // Switch 2 drives msg_history only, carrying the other two fields over in the same
            // way.
            switchItem2.setOnStateChangeListener(object : UiKitSwitchButton.OnStateChangeListener {
                override fun onSwitchedOn(switchButton: UiKitSwitchButton) {
                    requestSettingChange(
                        AiChatSettingBean().apply {
                            ai_reply = mAiSetting.ai_reply
                            msg_history = 1
                            user_charator = mAiSetting.user_charator
                        }
                    )
                }

                override fun onSwitchedOff(switchButton: UiKitSwitchButton) {
                    requestSettingChange(
                        AiChatSettingBean().apply {
                            ai_reply = mAiSetting.ai_reply
                            msg_history = 0
                            user_charator = mAiSetting.user_charator
                        }
                    )
                }

            })
            // If the fetch fails, nothing is updated and showAiStyleList is not called, so
            // rootLayout is not made visible here.
            getAiSetting { isSuccess, setting ->
                if (isSuccess) {
                    // Keep the previous setting when the server returns none
                    setting?.let { mAiSetting = it }
                    // Passes the raw response rather than mAiSetting, so a null response turns
                    // both switches off even though mAiSetting keeps its old values.
                    notifySettingChanged(setting)
                    showAiStyleList(setting)
                }
            }
        }
    }

    private fun notifySettingChanged(setting: AiChatSettingBean?) {
        mBinding?.run {
            // Each switch is passed "on" when its value is 1, so the switch shows the stored
            // flag. A null setting sets both switches off.
            switchItem1.toggleSwitch(setting?.ai_reply == 1)
            switchItem2.toggleSwitch(setting?.msg_history == 1)
        }

    }

    /**
     * Local state changes only after the server confirms. On failure, mAiSetting is untouched and
     * the switches are not reset here. The event carries true when ai_reply is 0, so turning
     * switch 1 off posts FlagEvent(true).
     */
    private fun requestSettingChange(setting: AiChatSettingBean) {
        setAiSetting(setting) {
            if (it) {
                mAiSetting = setting
                notifySettingChanged(setting)
                EventBus.post(FlagEvent(setting.ai_reply == 0))
            }
        }
    }

    /**
     * Name of the style shown as selected. It is seeded from the fetched user_charator, then set
     * by the adapter callback.
     */
    private var mCurrentStyle: String? = null

    private fun setAiSetting(setting: AiChatSettingBean, block: (Boolean) -> Unit) {
        ApiClient.instance.getDefaultService(ChatApiService::class.java)
            .setAiChatSetting(setting)
            .request {
                // The response body is ignored; only reaching this callback counts as success.
                setOnResponse { call, response ->
                    block.invoke(true)
                }

                setOnError { call, apiResult ->
                    block.invoke(false)
                }

                setOnFailure { call, t ->
                    block.invoke(false)
                }

            }
    }

    private fun showAiStyleList(setting: AiChatSettingBean?) {
        // With a null or empty conf_charator the method returns early, leaving the grid without an
        // adapter and rootLayout unchanged.
        if (setting?.conf_charator.isNullOrEmpty()) return
        mBinding?.run {
            rootLayout.visibility = View.VISIBLE

            mCurrentStyle = setting?.user_charator

            recyclerView.layoutManager = GridLayoutManager(context, 3)
            // Three columns, with 29 dp converted to pixels as the horizontal spacing.
            recyclerView.addItemDecoration(ItemHorizontalSpacingDecoration(3, dp2pxInt(29), false))

            val styleList = (setting?.conf_charator ?: arrayListOf()).map { item ->
                AiStyleBean().also { it.styleName = item }
            }
            // Mark the style that is currently in use
            styleList.find { it.styleName == mCurrentStyle }?.selected = true

            // No adapter is attached when the fragment has no context.
            recyclerView.adapter = context?.let { ConversationAiStyleAdapter(it, styleList) }?.apply {
                setStyleSelectedCallback {
                    // Set before the request, so after a failed request it names the new style
                    // while mAiSetting.user_charator still holds the old one.
                    mCurrentStyle = it.styleName
                    requestSettingChange(
                        AiChatSettingBean().apply {
                            ai_reply = mAiSetting.ai_reply
                            msg_history = mAiSetting.msg_history
                            user_charator = mCurrentStyle
                        }
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so initView and the fetch run only once;
        // later calls return the same root.
        if (mBinding == null) {
            mBinding = FragmentConvetrsationAiReplyBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
}
