/*
 * Shows a centered reward dialog built from a RoomRewardInfoBean passed in the fragment arguments.
 * Calling show or newInstance creates the fragment, stores the bean and shows it right away
 * through NavManager. On the first view creation, initView fills a text list from the active app
 * configuration, with keywords highlighted, and writes the bean's earnings into rightText. Both
 * buttons only dismiss, and onStart sizes the window to 360dp wide.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.config6.ConfigManager
import app.live.cpgift.NavManager
import app.live.cpgift.Navigator
import app.router.Router2
import app.util.dpToPx
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.bean.RoomRewardInfoBean
import com.cydanix.dranolor.dranolor_api.databinding.DialogRoomRewardNextRoundBinding
import com.cydanix.dranolor.dranolor_api.databinding.DialogRoomRewardTextItemBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import kotlin.math.roundToInt

class RoomRewardNextRoundDialog : BaseDialogFragment() {
    companion object {
        private const val BUNDLE_KEY_INFO = "bundle_key_info"
        
        /**
         * Same as newInstance; the dialog it returns is already showing.
         */
        fun show(infoBean: RoomRewardInfoBean): RoomRewardNextRoundDialog = newInstance(infoBean)

        /**
         * Storing the bean in the arguments rather than a field lets the lazy mInfoBean read it
         * back later.
         */
        fun newInstance(infoBean: RoomRewardInfoBean): RoomRewardNextRoundDialog {
            val dialog = RoomRewardNextRoundDialog()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_INFO, infoBean)
            dialog.arguments = bundle
            NavManager.instance.showDialogWithDefaults(dialog)
            return dialog
        }
    }

    private var mBinding: DialogRoomRewardNextRoundBinding? = null
    /**
     * Resolved once, on first access in initView; it is null if there are no arguments or the
     * value is not a RoomRewardInfoBean.
     */
    private val mInfoBean: RoomRewardInfoBean? by lazy {
        arguments?.getSerializable(BUNDLE_KEY_INFO) as? RoomRewardInfoBean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router2.attach(this)
        // The binding outlives the view, so initView runs only for the first inflation and a
        // recreated view reuses the already filled layout.
        if (mBinding == null) {
            mBinding = DialogRoomRewardNextRoundBinding.inflate(inflater, container, false)
            initView()
        }

        return mBinding?.root
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding?.let { mBinding ->
            val configuration: AppConfiguration? = ConfigManager.getActiveConfigPref().get()
            configuration?.garden_online_reward_config?.also { config ->
                config.textArray?.also {
                    // Clearing first leaves exactly one row per configured text; if textArray is
                    // null, the layout's own children stay as they are.
                    mBinding.llInfo.removeAllViews()
                    for (text in it) {
                        // Passing true attaches the row to llInfo during inflation, so no addView
                        // is needed, and the returned root is used directly as the text view.
                        val textViewItem = DialogRoomRewardTextItemBinding.inflate(
                            LayoutInflater.from(context),
                            mBinding.llInfo,
                            true
                        ).root
                        val highLight = KeywordHighlighter.highlightKeywords(text, config.highlight_words)
                        textViewItem.text = highLight
                    }
                }
            }
            
            // Both buttons only dismiss and pass no result back.
            mBinding.btnJoinFamily.setOnNoDoubleClickListener {
                dismissAllowingStateLoss()
            }
            mBinding.closeButton.setOnNoDoubleClickListener {
                dismissAllowingStateLoss()
            }

            mInfoBean?.also {
                // addRate is a fraction shown as the nearest whole percent, so 0.29 shows as "+29%".
                it.earnings ?.also {earnings->
                    mBinding.rightText.text = "${earnings.goldVal}+${(earnings.addRate * 100).roundToInt()}%"
                }
            }

        }
    }

    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER  // 居中
        dialog?.window?.setBackgroundDrawable(null)  // 去掉弹窗背景
        dialog?.window?.attributes?.width = dpToPx(360) // 宽度 360dp
        dialog?.window?.attributes?.height = ConstraintLayout.LayoutParams.WRAP_CONTENT // 高度包裹内容
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)  // 去掉 Dialog 默认内边距
        dialog?.setCanceledOnTouchOutside(true) // 点击外部可以关闭
        super.onStart()
    }
}
