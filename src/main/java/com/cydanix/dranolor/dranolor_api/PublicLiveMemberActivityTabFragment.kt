/*
 * Shows a member's activity page as a ViewPager of tabs, with an optional guard wall page placed
 * before the gift wall page, under a title bar whose back arrow pops the navigation stack. The
 * public fields are read once, when the binding is first inflated, so they must be set before the
 * view is created. When the member is the signed-in user, a settings button on the title bar is
 * visible only while the gift wall page is selected. That button opens a settings dialog fed by a
 * GiftWallPresenter, which reports back through onLoadConfig and onSaveConfigSuccess.
 */
package com.cydanix.dranolor.dranolor_api

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.util.dpToPx as dp2pxInt
import app.gift.wall.GiftWallPresenter
import app.live.cpgift.NavManager
import router.AppConfigProvider
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPublicLiveMemberActivityTabBinding
import com.cydanix.hide
import contract.FileUtils as GiftWallSettingListener
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.show
import com.daltavia.business.gift.api.giftwall.GiftWallFragment
import com.daltavia.business.gift.api.giftwall.bean.GiftWallSettingBean
import com.daltavia.business.gift.api.giftwall.dialog.GiftWallSettingDialog
import com.daltavia.business.gift.guard.GuardWallFragment
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.uikit.containers.BaseFragment
import session.UserSession

class PublicLiveMemberActivityTabFragment : BaseFragment(),
    GiftWallSettingListener {

    var member: Member? = null

    var showGuardTab: Boolean = false

    var tabIndex: Int = 0

    var fromPageType: String? = null

    var fromRoomId: String? = null

    private var mBinding: FragmentPublicLiveMemberActivityTabBinding? = null
    private var giftWallDialog: GiftWallSettingDialog? = null

    private var giftWallFragment: GiftWallFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppConfigProvider.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so initView runs only once per fragment
        // instance and later calls return the same root view.
        if (mBinding == null) {
            mBinding =
                FragmentPublicLiveMemberActivityTabBinding.inflate(inflater, container, false)
            initView()
        }

        return mBinding?.root
    }

    private fun initView() {
        val member = this.member
        val isSelf = member?.id == UserSession.getUserId()

        mBinding?.titleBar?.setMiddleTitle(member?.nickname)
            ?.setBottomDivideWithVisibility(View.GONE)
            ?.leftImg
            ?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NavManager.instance.popBackStack()
                }
            })

        // This is the gift wall's position in the pager: 1 when the guard page comes first,
        // otherwise 0. It decides when the settings button is visible.
        var giftWallIndex = 0
        val fragments = ArrayList<Fragment>()
        if (showGuardTab) {
            fragments.add(
                GuardWallFragment.newInstance(member, fromPageType, fromRoomId)
            )
            giftWallIndex = 1
        }
        val giftWall = GiftWallFragment.newInstance(member?.id, null)
        giftWallFragment = giftWall
        fragments.add(giftWall)

        // Titles are added in the same order as the fragments, so title i labels page i. That
        // gives two tabs when showGuardTab is true and one otherwise.
        val titles = ArrayList<String>()
        if (showGuardTab) {
            titles.add("守护")
        }
        titles.add("礼物墙")

        // A single tab wraps its content with side margins; several tabs fill the width
        val layoutParams = mBinding?.tabLayout?.layoutParams as? ConstraintLayout.LayoutParams
        // One tab wraps its content with 16dp and 17dp side margins. Two tabs span the full width
        // with a start margin of 0.
        if (titles.size == 1) {
            layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.marginStart = dp2pxInt(16)
            layoutParams?.marginEnd = dp2pxInt(17)
        } else {
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.marginStart = 0
        }
        mBinding?.tabLayout?.layoutParams = layoutParams

        mBinding?.viewPager?.adapter =
            SimplePagerAdapter(childFragmentManager, fragments)
        mBinding?.tabLayout?.setTabSize(14f, 14f)
        mBinding?.tabLayout?.setViewPager(
            requireContext(),
            mBinding?.viewPager,
            titles,
            dp2pxInt(4)
        )
        // This selects the starting page. Without a guard page, only index 0 exists, and it is the
        // gift wall.
        mBinding?.viewPager?.currentItem = tabIndex

        if (isSelf) {
            showGiftWallSetting(giftWallIndex)
        }
    }

    private fun showGiftWallSetting(giftWallIndex: Int) {
        // The presenter reports back to this fragment. loadSetting starts at once, so the result
        // may arrive before any dialog exists.
        val presenter = GiftWallPresenter(mSettingView = this@PublicLiveMemberActivityTabFragment)
        presenter.loadSetting()

        mBinding?.titleBar?.setRightImg(R.mipmap.icon_setting)
        mBinding?.titleBar?.rightImg
            ?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Each click builds a new dialog bound to the presenter's current setting.
                    // Saving passes the chosen value to saveShowDays, and success triggers
                    // onSaveConfigSuccess.
                    giftWallDialog = GiftWallSettingDialog.newInstance()
                    giftWallDialog?.bindSetting(presenter.getGiftWallSetting())
                    giftWallDialog?.setOnSaveSettingClickListener {
                        presenter.saveShowDays(it)
                    }
                    giftWallDialog?.show(childFragmentManager, "gift_wall_setting")
                }
            })

        val rightImg = mBinding?.titleBar?.rightImg
        // The initial visibility must be set here because the page listener is added after
        // currentItem was set. For example, with the guard page shown and tabIndex 0,
        // giftWallIndex is 1, so the button stays hidden until page 1 is selected.
        if (tabIndex == giftWallIndex) {
            rightImg?.show()
        } else {
            rightImg?.hide()
        }

        mBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                if (position == giftWallIndex) {
                    mBinding?.titleBar?.rightImg?.show()
                } else {
                    mBinding?.titleBar?.rightImg?.hide()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // dismissAllowingStateLoss closes an open dialog even after state has been saved, where a
        // plain dismiss could throw.
        giftWallDialog?.dismissAllowingStateLoss()
        giftWallDialog = null
    }

    override fun onLoadConfig(bean: GiftWallSettingBean?) {
        // A null bean is ignored. If no dialog is open yet, the loaded setting is not bound here,
        // and the next dialog reads it from the presenter instead.
        bean?.let {
            giftWallDialog?.bindSetting(bean)
        }
    }

    override fun onSaveConfigSuccess() {
        // Reloads the gifts so the gift wall reflects the newly saved setting.
        giftWallFragment?.loadGifts()
    }
}
