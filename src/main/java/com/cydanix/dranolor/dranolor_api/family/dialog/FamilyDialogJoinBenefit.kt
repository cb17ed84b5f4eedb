/*
 * Shows a centered dialog that pages through the join-family benefit entries from the module
 * configuration, one child fragment per entry. Each entry also gets a dot in the indicator row, so
 * a dot's child index matches its page position. onCreateView inflates the binding once and calls
 * initView, which builds the pages and dots and wires the arrows and close button. Page changes
 * update the dots through selectIndicator and show or hide the arrows. onStart then sizes and
 * centers the window.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.config6.ConfigManager
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.databinding.DialogJoinFamilyBenefitBinding
import com.cydanix.dranolor.dranolor_api.family.ui.FragmentJoinFamilyBenefit
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.uikit.containers.BaseDialogFragment

class FamilyDialogJoinBenefit : BaseDialogFragment() {

    /**
     * Created on the first onCreateView and kept, so later onCreateView calls reuse it and
     * initView does not run again.
     */
    private var mBinding: DialogJoinFamilyBenefitBinding? = null


    private fun initView() {
        val appConfig: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
        // A missing config or benefit list gives an empty list: no pages, no dots, and both arrows
        // hidden.
        val data = appConfig?.new_family_config?.join_family_benefits ?: emptyList()

        val fragmentList = ArrayList<Fragment>()
        // Pages and dots are added in the same order, so page N and indicator child N match.
        data.forEach {
            val f = FragmentJoinFamilyBenefit()
            f.bindData(it.imgUrl, it.title, it.desc)
            fragmentList.add(f)

            //添加指示点
            val v = ImageView(context)
            mBinding?.layoutIndicator?.addView(v, LinearLayout.LayoutParams(dp2pxInt(8), dp2pxInt(8))
                    .apply {
                        marginEnd = dp2pxInt(6)
                    })
        }

        mBinding?.viewPager?.adapter = SimplePagerAdapter(childFragmentManager, fragmentList)
        mBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // With three pages, page 0 hides prev, page 1 shows both arrows and page 2 hides next;
            // with zero or one page both arrows stay hidden.
            override fun onPageSelected(position: Int) {
                selectIndicator(position)
                val count = data.size
                if (count > 1) {
                    if (position == 0) {
                        mBinding?.ivPrev?.visibility = View.GONE
                        mBinding?.ivNext?.visibility = View.VISIBLE
                    }
                    if (position > 0 && position < data.size - 1) {
                        mBinding?.ivPrev?.visibility = View.VISIBLE
                        mBinding?.ivNext?.visibility = View.VISIBLE
                    }
                    if (position == data.size - 1) {
                        mBinding?.ivPrev?.visibility = View.VISIBLE
                        mBinding?.ivNext?.visibility = View.GONE
                    }
                } else {
                    mBinding?.ivPrev?.visibility = View.GONE
                    mBinding?.ivNext?.visibility = View.GONE
                }
            }

        })
        // The listener is added after the adapter is set, so the initial page 0 state is applied
        // here by hand.
        selectIndicator(0)
        if (data.size > 1) {
            mBinding?.ivPrev?.visibility = View.GONE
            mBinding?.ivNext?.visibility = View.VISIBLE
        } else {
            mBinding?.ivPrev?.visibility = View.GONE
            mBinding?.ivNext?.visibility = View.GONE
        }

        mBinding?.ivPrev?.setOnClickListener {
            // Moves one page back from the current item, falling back to 0 when the pager is
            // missing.
            mBinding?.viewPager?.currentItem = (mBinding?.viewPager?.currentItem ?: 0) - 1
        }

        mBinding?.ivNext?.setOnClickListener {
            mBinding?.viewPager?.currentItem = (mBinding?.viewPager?.currentItem ?: 0) + 1
        }

        // 点击关闭弹窗
        mBinding?.btnClose?.setOnClickListener {
            dismissAllowingStateLoss()
        }


    }


    /**
     * Resets every dot, then highlights only the child at position; an out-of-range position
     * leaves all dots unselected.
     */
    private fun selectIndicator(position: Int) {
        mBinding?.layoutIndicator?.children?.forEach { it ->
            (it as? ImageView)?.setImageResource(com.cydanix.dranolor.dranolor_api.R.drawable.dranolor_api_indi_default)
        }

        (mBinding?.layoutIndicator?.getChildAt(position) as? ImageView)?.setImageResource(com.cydanix.dranolor.dranolor_api.R.drawable.dranolor_api_indi_selected)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if (mBinding == null) {
            mBinding = DialogJoinFamilyBenefitBinding.inflate(inflater, container, false)
            initView()
        }

        return mBinding?.root
    }


    override fun onStart() {
        super.onStart()
        val wlp: WindowManager.LayoutParams? = dialog?.window?.attributes
        wlp?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Leaves a 24dp gap on each side, e.g. a 1080px screen at density 3 gives 1080 - 144 =
        // 936px.
        val w: Int = ScreenUtils2.getScreenWidth(context) - (dp2pxInt(24)) * 2
        dialog?.window?.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Outside taps do not dismiss the dialog, so the close button is the dialog's own way to
        // close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

}
