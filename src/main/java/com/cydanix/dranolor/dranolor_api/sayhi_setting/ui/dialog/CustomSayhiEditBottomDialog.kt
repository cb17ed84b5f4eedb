/*
 * A bottom dialog for editing custom greetings across text, image and audio tabs, each a child
 * fragment in a ViewPager driven by a horizontal tab strip. bindData must run before the view is
 * created, since the lazily built tab fragments read category and target sex on first access.
 * onCreateView inflates the binding once, wires tabs and pager, then collects the activity-scoped
 * view model's customSetting. Each emission checks for a text entry matching the bound category
 * and sex, and that result switches the tab strip's single-select mode and the pager's swipe lock.
 */
package com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.launchWhenStarted
import com.cydanix.dranolor.dranolor_api.databinding.DialogCustomSayhiSettingBottomBinding
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog.tabs.TabCustomSayhiEditAudioFragment
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog.tabs.TabCustomSayhiEditImageFragment
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog.tabs.TabCustomSayhiEditTextFragment
import com.cydanix.dranolor.dranolor_api.sayhi_setting.vm.SayHiSettingViewModel
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.daltavia.core.uikit.bean.UikitTabItem
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import com.daltavia.core.uikit.containers.BaseFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

// 自定义SayHi弹窗
class CustomSayhiEditBottomDialog : BaseBottomDialogFragment() {
    /**
     * Scoped to the hosting activity, so the dialog shares this instance with the activity and any
     * other fragment that uses activityViewModels.
     */
    private val mViewModel: SayHiSettingViewModel by activityViewModels()

    private var mBinding: DialogCustomSayhiSettingBottomBinding? = null

    /**
     * Stays null until bindData runs; in that case the tabs and the text lookup both receive null
     * keys.
     */
    private var mCategory: Int? = null
    private var mTargetSex: Int? = null

    /**
     * Built on first access in initView, so later bindData calls never reach an already created
     * tab.
     */
    private val mTextEditFragment: TabCustomSayhiEditTextFragment by lazy {
        TabCustomSayhiEditTextFragment().apply {
            bindData(mCategory, mTargetSex)
        }
    }
    private val mImageEditFragment: TabCustomSayhiEditImageFragment by lazy {
        TabCustomSayhiEditImageFragment().apply {
            // The tab has public fields of the same names, which would win inside apply.
            bindData(this@CustomSayhiEditBottomDialog.mCategory, this@CustomSayhiEditBottomDialog.mTargetSex)
        }
    }
    private val mAudioEditFragment: TabCustomSayhiEditAudioFragment by lazy {
        TabCustomSayhiEditAudioFragment().apply {
            bindData(mCategory, mTargetSex)
        }
    }

    /**
     * Call this before the dialog is shown, so the values are set before the view and its tabs are
     * created.
     */
    fun bindData(category: Int, targetSex: Int) {
        this.mCategory = category
        this.mTargetSex = targetSex
    }

    private fun initData() {
        launchWhenStarted {
            launch {
                // Runs again on every emission while started. A null setting, or one whose entries
                // for this category and sex include only an image, gives hasText false, which
                // disables pager swiping.
                mViewModel.customSetting.collect {
                    val hasText = it?.findListByCategoryAndSex(
                        mCategory, mTargetSex
                    )?.firstOrNull { it.msg_type == "text" } != null

                    mBinding?.apply {
                        val listTabAdapter =
                            optionList.adapter as? UikitListTabAdapter

                        // 单选状态
                        listTabAdapter?.setSingleSelect(hasText)

                        // 滑动状态（不可滑动状态：true）
                        settingPager.setDisableScroll(
                            !hasText)
                    }
                }
            }
        }
    }

    private fun initView() {
        mBinding?.apply {
            // 点击关闭
            closeIcon.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // 选项卡
            val listTabData = arrayListOf<UikitTabItem>()
            // Preselected to match the pager's starting page 0; tab order must match the fragment
            // list order below.
            listTabData.add(UikitTabItem().apply {
                name = "文字"
                tab_selected = true
            })
            listTabData.add(UikitTabItem().apply {
                name = "图片"
                tab_selected = false
            })
            listTabData.add(UikitTabItem().apply {
                name = "语音"
                tab_selected = false
            })

            // The click callback only shows a centered prompt to edit the text first; page
            // switching comes from the selected listener further down.
            val listTabAdapter =
                context?.let { context -> UikitListTabAdapter(context, listTabData) }
                    ?.apply {
                        setOnTabClickListener { position, item ->
                            ToastUtils.showToastCentered("请先编辑文字内容")
                        }
                    }
            optionList.layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            optionList.adapter = listTabAdapter


            // 子界面
            val fragmentList = mutableListOf<BaseFragment>(
                mTextEditFragment, mImageEditFragment, mAudioEditFragment
            )
            // Uses childFragmentManager so the tab fragments belong to this dialog. List position
            // maps to page position: 0 text, 1 image, 2 audio.
            val pagerAdapter =
                SimplePagerAdapter(childFragmentManager, fragmentList)
            settingPager.adapter =
                pagerAdapter
            // Jumps without animation so the dialog opens on the text tab.
            settingPager.setCurrentItem(0, false)

            // 操作绑定
            listTabAdapter?.apply {
                // Together with onPageSelected below, this keeps the tab strip and pager in sync
                // in both directions.
                setOnTabSelectedListener { position, item ->
                    settingPager.setCurrentItem(position)
                }
            }
            settingPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    (mBinding?.optionList?.adapter as? UikitListTabAdapter)?.selectTab(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If onCreateView runs again, the existing root is returned and the listeners and
        // collector are not set up twice.
        if (mBinding == null) {
            mBinding =
                DialogCustomSayhiSettingBottomBinding.inflate(inflater, container, false)
            dialog?.apply {
                // Stretches the dialog window to fill the screen in both directions.
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            // initView runs first so optionList already has its adapter when the first emission
            // casts it.
            initView()
            initData()
        }
        return mBinding?.root
    }
}
