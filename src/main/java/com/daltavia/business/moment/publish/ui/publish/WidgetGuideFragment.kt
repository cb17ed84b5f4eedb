/*
 * Shows a three-page install guide whose labels, pager and next button stay in step. onCreateView
 * inflates or reuses the binding, then initView styles step 1 and fills the pager with three image
 * pages, and initListeners wires the labels and the button to the pager. mCurrentStep is the
 * shared state: it counts 1 to 3, while pager positions count 0 to 2. Every page change goes
 * through onPageSelected, which sets mCurrentStep and calls notifyStep to restyle the labels. On
 * step 3 the next button clears GuideHelper.manager and posts a GuideFinishEvent instead of
 * advancing.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.databinding.WidgetFragmentInstallGuideBinding
import com.daltavia.business.moment.publish.ui.publish.adapter.StepPagerAdapter
import com.daltavia.core.uikit.containers.BaseFragment
import app.common.ScreenUtils2 as DensityUtil
import app.base2.EventBus
import app.common.core.event.bus.model.GuideFinishEvent
import app.common.core.track.TrackHelper
import app.common.core.guide.GuideHelper
import app.common.core.page.FragmentHelper
import app.common.feature.analytics.api.tracker.Analytics

/**
 * 桌面小部件安装引导
 */
class WidgetGuideFragment: BaseFragment() {

    private var mBinding: WidgetFragmentInstallGuideBinding? = null
    /**
     * Holds 1, 2 or 3 so that notifyStep can pick a style, and the pager index is always
     * mCurrentStep - 1.
     */
    var mCurrentStep = 1

    private fun initView() {

        //初始化为第一步
        mCurrentStep = 1
        firstStep()

        //初始化viewpager
        initViewPager()
    }


    private fun initListeners() {
        mBinding?.apply {
            //点击第一步
            tvStep1.setOnClickListener {
                // Labels only move the pager; mCurrentStep and the styling follow from
                // onPageSelected, not from this handler.
                viewPager.setCurrentItem(0, true)

            }

            //点击第二步
            tvStep2.setOnClickListener {
                viewPager.setCurrentItem(1, true)
            }

            //点击第三步
            tvStep3.setOnClickListener {
                viewPager.setCurrentItem(2, true)
            }

            //点击下一步、知道了
            tvNextStep.setOnClickListener {
                // From step 2, mCurrentStep becomes 3 and the pager goes to index 2;
                // onPageSelected then sets 3 again and calls thirdStep, which changes the button
                // text to the finish label.
                if (mCurrentStep < 3) {
                    mCurrentStep++
                    viewPager.setCurrentItem(mCurrentStep - 1, true)
                } else {
                    // Reached only on step 3, so the same button finishes the guide only after
                    // thirdStep has set its finish label.
                    GuideHelper.manager.clear()
                    EventBus.post(GuideFinishEvent())
                }
            }

            //viewpager的滑动监听
            viewPager.clearOnPageChangeListeners()
            viewPager.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    override fun onPageSelected(position: Int) {
                        // Converts the 0-based position to the 1-based step, so position 2 gives
                        // step 3.
                        mCurrentStep = position + 1
                        notifyStep()
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                }
            )
        }
    }


    private fun initViewPager() {
        // One ImageView per drawable, in the same order, so list index, pager position and step -
        // 1 all match.
        val views = arrayListOf<ImageView>()
        views.add(ImageView(context))
        views.add(ImageView(context))
        views.add(ImageView(context))
        listOf<Int>(R.drawable.widget_guide_vp_step1,
            R.drawable.widget_guide_vp_step2,
            R.drawable.widget_guide_vp_step3
        ).forEachIndexed {index, i ->
            views[index].setImageResource(i)
            // Keeps each guide image at its drawable's aspect ratio within the page.
            views[index].adjustViewBounds = true
        }

        mBinding?.apply {
            // A new adapter is built on every initViewPager call and replaces any earlier one.
            viewPager.adapter = StepPagerAdapter(views)
        }
    }


    private fun firstStep() {
        mBinding?.apply {
            // The active label gets 13dp by 4dp padding, the enabled background and white text,
            // while the others get zero padding, a transparent background and gray text;
            // secondStep and thirdStep repeat this pattern for their own label.
            tvStep1.setPadding(DensityUtil.dp2px(13), DensityUtil.dp2px(4), DensityUtil.dp2px(13), DensityUtil.dp2px(4))
            // The cast assumes each label sits in a LinearLayout and throws otherwise; the params
            // are changed in place and are not set back with setLayoutParams.
            var params = tvStep1.layoutParams as LinearLayout.LayoutParams
            params.marginStart = 0
            params.marginEnd = DensityUtil.dp2px(21)

            tvStep1?.setBackgroundResource(R.drawable.widget_guide_step_btn_enable)
            tvStep1?.setTextColor(Color.WHITE)

            tvStep2.setPadding(0, 0, 0, 0)
            params = tvStep2.layoutParams as LinearLayout.LayoutParams
            params.marginStart = DensityUtil.dp2px(20)
            params.marginEnd = DensityUtil.dp2px(24)
            tvStep2?.setBackgroundColor(Color.TRANSPARENT)
            tvStep2?.setTextColor(Color.parseColor("#606060"))

            tvStep3.setPadding(0, 0, 0, 0)
            params = tvStep3.layoutParams as LinearLayout.LayoutParams
            params.marginStart = DensityUtil.dp2px(17)
            params.marginEnd = 0
            tvStep3?.setBackgroundColor(Color.TRANSPARENT)
            tvStep3?.setTextColor(Color.parseColor("#606060"))


            // Resets the button text, because thirdStep changes it and the user can page back.
            tvNextStep?.text = "下一步"
        }
    }


    private fun secondStep() {
        mBinding?.apply {
            //拿到背景，通过颜色来表示按钮
            tvStep1.setPadding(0, 0, 0, 0)
            var params = tvStep1.layoutParams as LinearLayout.LayoutParams
            params.marginStart = 0
            // The margins differ in each step, here 22dp after label 1, 14dp and 19dp around label
            // 2 and 15dp before label 3, so the spacing changes as the highlight moves.
            params.marginEnd = DensityUtil.dp2px(22)

            tvStep1?.setBackgroundColor(Color.TRANSPARENT)
            tvStep1?.setTextColor(Color.parseColor("#606060"))

            tvStep2.setPadding(DensityUtil.dp2px(13), DensityUtil.dp2px(4), DensityUtil.dp2px(13), DensityUtil.dp2px(4))
            params = tvStep2.layoutParams as LinearLayout.LayoutParams
            params.marginStart = DensityUtil.dp2px(14)
            params.marginEnd = DensityUtil.dp2px(19)
            tvStep2?.setBackgroundResource(R.drawable.widget_guide_step_btn_enable)
            tvStep2?.setTextColor(Color.WHITE)

            tvStep3.setPadding(0, 0, 0, 0)
            params = tvStep3.layoutParams as LinearLayout.LayoutParams
            params.marginStart = DensityUtil.dp2px(15)
            params.marginEnd = 0
            tvStep3?.setBackgroundColor(Color.TRANSPARENT)
            tvStep3?.setTextColor(Color.parseColor("#606060"))



            tvNextStep?.text = "下一步"
        }
    }


    private fun thirdStep() {
        mBinding?.apply {
            //拿到背景，通过颜色来表示按钮
            tvStep1.setPadding(0, 0, 0, 0)
            var params = tvStep1.layoutParams as LinearLayout.LayoutParams
            params.marginStart = 0
            params.marginEnd = DensityUtil.dp2px(29)

            tvStep1?.setBackgroundColor(Color.TRANSPARENT)
            tvStep1?.setTextColor(Color.parseColor("#606060"))

            tvStep2.setPadding(0, 0, 0, 0)
            params = tvStep2.layoutParams as LinearLayout.LayoutParams
            params.marginStart = DensityUtil.dp2px(20)
            params.marginEnd = DensityUtil.dp2px(22)
            tvStep2?.setBackgroundColor(Color.TRANSPARENT)
            tvStep2?.setTextColor(Color.parseColor("#606060"))

            tvStep3.setPadding(DensityUtil.dp2px(13), DensityUtil.dp2px(4), DensityUtil.dp2px(13), DensityUtil.dp2px(4))
            params = tvStep3.layoutParams as LinearLayout.LayoutParams
            params.marginStart = DensityUtil.dp2px(11)
            params.marginEnd = 0
            tvStep3?.setBackgroundResource(R.drawable.widget_guide_step_btn_enable)
            tvStep3?.setTextColor(Color.WHITE)


            // This label is shown only while mCurrentStep is 3, the same case in which the next
            // button finishes the guide.
            tvNextStep?.text = "知道了"

        }
    }

    fun notifyStep() {
        // Any value outside 1 to 3 matches no branch and leaves the labels as they are.
        when (mCurrentStep) {
            1 -> {
                firstStep()
            }
            2 -> {
                secondStep()
            }
            3 -> {
                thirdStep()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        FragmentHelper.initPage(this)

        // The binding is reused if it already exists, but initView and initListeners still run
        // every time. Each recreation rebuilds the adapter and resets the pager to step 1, and the
        // page-change listener replaces the one added before.
        if (mBinding == null){

            // attachToRoot is false, so the root is returned unattached and the fragment system
            // attaches it.
            mBinding = WidgetFragmentInstallGuideBinding.inflate(inflater,container,false)

        }

        // Runs after the binding exists, because every styling method works through
        // mBinding?.apply and does nothing while it is null.
        initView()

        //初始化事件相应
        initListeners()

        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // Sends a tracking event on every resume, so returning to this screen logs it again.
        Analytics.Tracker.track("widget_guide", TrackHelper.properties())
    }

}
