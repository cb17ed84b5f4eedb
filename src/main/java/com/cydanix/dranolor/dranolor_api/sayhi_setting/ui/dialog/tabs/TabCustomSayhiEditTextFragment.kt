/*
 * Fragment tab for editing one custom greeting text for a chosen category and target sex. It fills
 * its input from the view model's custom settings, shows a live character count, and uploads the
 * edited text on save. bindData should run before the settings flow emits, because the collector
 * reads the stored category and sex on each emission. After a successful upload it refetches the
 * settings, which refills the input.
 */
package com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog.tabs

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.launchWhenStarted
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.databinding.FragmentTabSayhiEditTextBinding
import com.cydanix.dranolor.dranolor_api.sayhi_setting.bean.CustomSayhiRequestBean
import com.cydanix.dranolor.dranolor_api.sayhi_setting.vm.SayHiSettingViewModel
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.uikit.containers.BaseFragment
import kotlinx.coroutines.launch

class TabCustomSayhiEditTextFragment : BaseFragment() {
    /**
     * Scoped to the hosting activity, so this tab shares settings and upload calls with the
     * activity and with any other tab using the same view model.
     */
    private val mViewModel: SayHiSettingViewModel by activityViewModels()
    private val mMsgType = "text"
    private var mBinding: FragmentTabSayhiEditTextBinding? = null
    /**
     * Stays null until bindData is called. These values filter the saved settings and also go into
     * the upload request.
     */
    private var mCategory: Int? = null
    private var mTargetSex: Int? = null

    private fun initData() {
        launchWhenStarted {
            launch {
                // Show the saved text of this message type for the current category and sex
                mViewModel.customSetting.collect {
                    // The filter values are read on every emission, so a later bindData takes
                    // effect from the next emission.
                    val dataList = it?.findListByCategoryAndSex(mCategory, mTargetSex)
                    val item = dataList?.firstOrNull { item -> item.msg_type == mMsgType }
                    mBinding?.inputField?.setText(item?.content)
                }
            }
        }
    }

    private fun initView() {
        mBinding ?: return
        mBinding!!.apply {
            inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                }

                @SuppressLint("SetTextI18n")
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    val length = inputField.text.length
                    // Shows the current length over 15, e.g. "7/15". It also updates when the
                    // collector calls setText.
                    countText.text = "${length}/15"
                }

                override fun afterTextChanged(editable: Editable) {
                }
            })

            tvSave.setOnNoDoubleClickListenerWithEffect {
                submit()
            }
        }
    }

    private fun submit() {
        val text = mBinding?.inputField?.text.toString()
        // Blank input stops here with a toast, before the loading view is shown.
        if (text.isNullish) {
            ToastUtils.show("请输入内容")
            return
        }

        mBinding?.loadingView?.show()

        val requestBean = CustomSayhiRequestBean().apply {
            msg_type = mMsgType
            category = mCategory
            target_sex = mTargetSex
            this.text = text
        }

        mViewModel.uploadCustomSayHi(requestBean) { success, _ ->
            mBinding?.loadingView?.hide()

            if (success) {
                ToastUtils.show("保存成功")
                // Refetching emits new settings, and the collector in initData writes the saved
                // text back into the input.
                mViewModel.fetchCustomSayHiSetting()
            }
        }
    }

    fun bindData(category: Int?, targetSex: Int?) {
        mCategory = category
        mTargetSex = targetSex
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is kept between view creations, so the listeners and the collector are set
        // up only once.
        if (mBinding == null) {
            mBinding = FragmentTabSayhiEditTextBinding.inflate(inflater, container, false)
            initView()
            initData()
        }

        return mBinding?.root
    }
}
