/*
 * Shows the "more" settings page for tourist members. It has a title bar with back navigation and
 * one item that pushes the privacy settings fragment through NavManager. The binding is inflated
 * once and reused across view recreations, and onResume hides the soft keyboard each time the page
 * becomes visible.
 */
package com.cydanix.member.setting.tourist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.cydanix.member.setting.databinding.FragmentTouristMemberSettingBinding
import com.daltavia.core.uikit.containers.BaseFragment
import app.live.cpgift.NavManager
import support.DrawableIds

class TouristMemberSettingFragment : BaseFragment() {

    private var mBinding: FragmentTouristMemberSettingBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept after the first inflate, so the title bar and the item listener are
        // set again on the same views.
        if (mBinding == null) {
            mBinding = FragmentTouristMemberSettingBinding.inflate(inflater, container, false)
        }
        initTitleBar()
        initItems()
        return mBinding?.root
    }

    companion object {

    }


    private fun initItems() {
        mBinding?.moreItem?.setOnClickListener {
            // A new privacy fragment instance is pushed on each click.
            NavManager.instance.navigate(TouristMemberPrivacySettingFragment.newInstance())
        }
    }

    private fun initTitleBar() {
        mBinding?.titleBar?.middleTitle?.text = "更多"

        mBinding?.titleBar?.leftImage?.setImageResource(DrawableIds.backArrow)
        mBinding?.titleBar?.leftImage?.setOnClickListener {
            NavManager.instance.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        val context = activity
        if (context != null) {
            // Make sure the soft keyboard is hidden when this page is shown
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The decor view's token is used so the keyboard is hidden whichever view held focus,
            // and 0 means no extra hide flags.
            imm.hideSoftInputFromWindow(context.window.decorView.windowToken, 0)
        }
    }
}
