/*
 * Shows a bottom sheet of conversation actions and passes each tap or switch change to a
 * BooleanStateListener. Callers should call bindDada and setListener before the view is created,
 * because initView reads the stored fields only once, when onCreateView first inflates the
 * binding. Each action asks the listener for a Boolean and dismisses the sheet only when it
 * returns true. With no listener the answer is false and the sheet stays open. The two private
 * switch listeners hold both the binding and the dialog, so they can reach mListener from outside
 * initView.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_api.databinding.DialogConversationMenuBottomBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import com.daltavia.core.uikit.view.UiKitSwitchButton

/**
 * <pre>
 *   底部弹窗
 * </pre>
 */
class ConversationMenuBottomDialog : BaseBottomDialogFragment() {


    /*******************************************************************************
     *     变量定义  OBJECT
     ******************************************************************************/
    // 监听接口
    private var mListener: BooleanStateListener? = null

    // 视图界面
    private var mBinding: DialogConversationMenuBottomBinding? = null

    // 会话
    private var conversation: ConversationBean? = null

    // 关系
    private var currentRelation: MemberRelation? = null

    // 对方状态
    private var targetStateInfo: MemberStateExtModel? = null

    /**
     * The other member; only its follow_type is read here, to decide whether the notify row is
     * shown.
     */
    private var targetMember: Member? = null


    /*******************************************************************************
     *     初始化方法  OBJECT
     ******************************************************************************/
    /**
     * 初始化界面
     */
    private fun initView() {
        mBinding?.apply {

            // The notify row and its divider appear only when follow_type is exactly 3. A null
            // member or any other value hides both with GONE, so they take no space in the sheet.
            val isShowNotify =
                targetMember?.follow_type == 3
            if (isShowNotify) {
                notifyLayout.visibility = View.VISIBLE
                dividerView.visibility = View.VISIBLE
            } else {
                notifyLayout.visibility = View.GONE
                dividerView.visibility = View.GONE
            }

            // 通知设置
            notifyLayout.setOnClickListener(
                object : NoDoubleClickListener() {
                    // Asks the listener through isOpen and closes the sheet only on true; a null
                    // listener gives false and leaves the sheet open.
                    override fun onNoDoubleClick(v: View?) {
                        val isVisible = mListener?.isOpen() ?: false
                        if (isVisible) {
                            dismissAllowingStateLoss()
                        }
                    }
                }
            )

            // 置顶会话
            pinSwitch.apply {
                // The switch starts opened only when the conversation's rank equals 10, and a null
                // conversation starts it closed. mBinding!! cannot fail here because this block
                // runs inside mBinding?.apply.
                setOpened(conversation?.rank == 10)
                setOnStateChangedListener(ConversationRankSwitchListener(mBinding!!, this@ConversationMenuBottomDialog))
            }

            // 消息免打扰
            muteSwitch.apply {
                // Starts opened only when is_no_disturb is exactly true; null state info or a null
                // flag both start it closed.
                setOpened(targetStateInfo?.is_no_disturb == true)
                setOnStateChangedListener(NoDisturbSwitchListener(mBinding!!, this@ConversationMenuBottomDialog))
            }

            //解除拉黑
            cancelText.text = if (currentRelation?.is_black != true) "拉黑" else "取消拉黑"

            //拉黑
            blockLayout.setOnClickListener(
                object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // Same pattern as the notify row, but the listener is asked through
                        // isEnable.
                        val isEnabled = mListener?.isEnable() ?: false
                        if (isEnabled) {
                            dismissAllowingStateLoss()
                        }
                    }
                }
            )

            // 清空消息
            clearLayout.setOnClickListener(
                object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // Asks through isActive; the sheet stays open unless the listener returns
                        // true.
                        val isActive = mListener?.isActive() ?: false
                        if (isActive) {
                            dismissAllowingStateLoss()
                        }
                    }
                }
            )

            // 删除会话
            pinLayout.setOnClickListener(
                object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // Asks through isExpand, the same call family the pin switch reports
                        // through with setExpand.
                        val isReady = mListener?.isExpand() ?: false
                        if (isReady) {
                            dismissAllowingStateLoss()
                        }
                    }
                }
            )
        }
    }


    /**
     * 数据绑定
     */
    fun bindDada(
        conversation: ConversationBean?,
        currentRelation: MemberRelation?,
        targetStateInfo: MemberStateExtModel?,
        targetMember: Member?,
    ) {
        // Only stores the values. initView reads them once, so this must run before onCreateView,
        // and a later call does not refresh a view that is already built.
        this.conversation = conversation
        this.currentRelation = currentRelation
        this.targetStateInfo = targetStateInfo
        this.targetMember = targetMember
    }


    /*******************************************************************************
     *     生命周期
     ******************************************************************************/
    /**
     * 创建界面
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // Inflates and wires the view once. If the fragment's view is created again, the same
        // binding and its listeners are reused and initView does not run again.
        if (mBinding == null) {
            mBinding = DialogConversationMenuBottomBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }


    /**
     * 销毁界面
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener makes any click handled after destroy fall back to false, so no
        // callback reaches the caller.
        mListener = null
    }


    /**
     * 设置点击事件处理
     */
    fun setListener(listener: BooleanStateListener) {
        mListener = listener
    }


    /*******************************************************************************
     *     子类事件
     ******************************************************************************/
    private class NoDisturbSwitchListener(
        val binding: DialogConversationMenuBottomBinding,
        val dialog: ConversationMenuBottomDialog,
    ) : UiKitSwitchButton.OnStateChangedListener {
        /**
         * Moves the mute switch to on first, then reports true through setOpen; the sheet closes
         * only if the listener returns true.
         */
        override fun toggleToOn(button: UiKitSwitchButton?) {
            binding.muteSwitch.toggleSwitch(true)
            if (dialog.mListener?.setOpen(true) == true) {
                dialog.dismissAllowingStateLoss()
            }

        }

        override fun toggleToOff(button: UiKitSwitchButton?) {
            binding.muteSwitch.toggleSwitch(false)
            if (dialog.mListener?.setOpen(false) == true) {
                dialog.dismissAllowingStateLoss()
            }
        }

    }

    /**
     * Maps the pin switch to setExpand, flipping the switch first and then reporting, in the same
     * order as the mute listener.
     */
    private class ConversationRankSwitchListener(
        val binding: DialogConversationMenuBottomBinding,
        val dialog: ConversationMenuBottomDialog,
    ) : UiKitSwitchButton.OnStateChangedListener {
        override fun toggleToOn(button: UiKitSwitchButton?) {
            binding.pinSwitch.toggleSwitch(true)
            if (dialog.mListener?.setExpand(true) == true) {
                dialog.dismissAllowingStateLoss()
            }
        }

        override fun toggleToOff(button: UiKitSwitchButton?) {
            binding.pinSwitch.toggleSwitch(false)
            if (dialog.mListener?.setExpand(false) == true) {
                dialog.dismissAllowingStateLoss()
            }
        }

    }

}
