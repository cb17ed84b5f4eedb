/*
 * Shows a full-screen dialog with four tabs for a pair of members, identified by the ids that
 * setData stores and that must be set before the view is created. Three tabs host
 * TabCpSpaceWebFragment pages whose URLs carry both ids, and the fourth hosts
 * TabCpSpaceCatFragment. selectTab creates each child fragment on first use, then hides them all
 * and shows the chosen one. onCreateView asks the activity-scoped CpSpaceCatViewModel for the
 * members and their relation. Flows collected from onCreate draw the avatars and relation images
 * whenever a binding exists.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.cydanix.core.common.data.live.CPSpaceCatCPRelation
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.DialogNativeCpSpaceDialogBinding
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm.CpSpaceCatViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import com.daltavia.core.uikit.containers.BaseFragment
import app.image2.ImageLoader
import kotlinx.coroutines.launch
import router.Router
import app.quaderio.H5UrlProvider

class NativeCpSpaceDialog : BaseBottomDialogFragment() {
    /**
     * Kept across view recreation, so onCreateView reuses it and runs initView, with its listeners
     * and initial tab, only once per binding.
     */
    private var mBinding: DialogNativeCpSpaceDialogBinding? = null
    /**
     * Each tab's child fragment stays null until its tab is first selected; selectTab checks these
     * to add a fragment only once and to hide every existing one.
     */
    private var mTabCpSpaceFragment: TabCpSpaceWebFragment? = null
    private var mTabCpTaskFragment: TabCpSpaceWebFragment? = null
    private var mTabCpRankFragment: TabCpSpaceWebFragment? = null
    private var mTabCatFragment: TabCpSpaceCatFragment? = null
    /**
     * Scoped to the hosting activity, so its state belongs to the activity and outlives this
     * dialog.
     */
    private val mViewModel: CpSpaceCatViewModel by activityViewModels()
    /**
     * Set by setData; read by the fetches, the tab URLs and the relation click.
     */
    private var memberId: String? = null
    private var otherId: String? = null

    private fun initData() {
        // Runs on every onCreateView, so each view creation requests both again; results come back
        // through the flows collected in observerFlowData.
        mViewModel.fetchMembers(memberId, otherId)
        mViewModel.fetchCpRelation(memberId, otherId)
    }

    private fun initView() {
        mBinding?.let {
            // dismissAllowingStateLoss lets the close tap work even after state has been saved,
            // where a plain dismiss would throw.
            it.bottomImage.setOnClickListener { view ->
                dismissAllowingStateLoss()
            }

            // All four tab images share this handler; NoDoubleClickListener filters repeated taps
            // and selectTab dispatches on the clicked view's id.
            it.decorImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    selectTab(v)
                }

            })

            it.spineImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    selectTab(v)
                }

            })

            it.leftBadgeImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    selectTab(v)
                }

            })

            it.iconImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    selectTab(v)
                }

            })

            // Sets the initial selection while the view is built; the branch taken depends on
            // whether decorImage's id matches one of the tab constants.
            selectTab(it.decorImage)
        }
    }

    private fun observerFlowData() {
        // Each collect suspends for as long as its flow runs, so a single coroutine would not
        // reach the second until the first flow completed; hence the two child launches. They
        // start in onCreate, before any view exists, and emissions that arrive without a binding
        // are dropped by the mBinding checks.
        lifecycleScope.launch {
            launch {
                mViewModel.members.collect {
                    showCpInfo(it)
                }
            }

            launch {
                mViewModel.cpRelation.collect {
                    showCpRelationInfo(it)
                }
            }
        }
    }

    private fun selectTab(view: View?) {
        mBinding?.let {
            // Uses one transaction per call: it may add a new fragment, hides all four, shows the
            // chosen one, and is committed only when a fragment was chosen, which every branch
            // supplies.
            val tab = childFragmentManager.beginTransaction()
            // Any id other than the three constants, including a null view, falls to the else
            // branch and shows TabCpSpaceCatFragment.
            val fragment: BaseFragment? = when (view?.id) {
                // In each branch exactly one of the four images gets a drawable no other branch
                // uses, and the rest get the drawable shared by the other branches, so one image
                // differs at a time.
                DranoLorApiConstants.cpSpaceTabId -> {
                    // 选中cp空间
                    it.spineImage.setImageResource(ResourceIds.resId2131231298)
                    it.decorImage.setImageResource(ResourceIds.resId2131231295)
                    it.leftBadgeImage.setImageResource(ResourceIds.resId2131231301)
                    it.iconImage.setImageResource(ResourceIds.resId2131231297)

                    if (null == mTabCpSpaceFragment) {
                        val tabCpSpaceFragment = TabCpSpaceWebFragment()
                        // The URL is fixed when the fragment is created, so a later setData does
                        // not change it; with memberId 12 and otherId 34 it becomes
                        // cpDiaryIndexUrl?member_id=12&target_id=34&urlTab=2, and a null id is
                        // inserted as the text null.
                        val url = "${H5UrlProvider.cpDiaryIndexUrl}" +
                                "?member_id=${memberId}" +
                                "&target_id=${otherId}" +
                                "&urlTab=2"
                        tabCpSpaceFragment.bindData(url)

                        mTabCpSpaceFragment = tabCpSpaceFragment
                        // The fragment is added to content_layout only on creation; after that it
                        // stays attached and is only hidden or shown.
                        tab.add(DranoLorApiConstants.content_layout, tabCpSpaceFragment)
                    }

                    mTabCpSpaceFragment
                }

                DranoLorApiConstants.cpTaskTabId -> {
                    // 选中cp任务
                    it.leftBadgeImage.setImageResource(ResourceIds.resId2131231300)
                    it.spineImage.setImageResource(ResourceIds.resId2131231299)
                    it.decorImage.setImageResource(ResourceIds.resId2131231295)
                    it.iconImage.setImageResource(ResourceIds.resId2131231297)

                    if (null == mTabCpTaskFragment) {
                        val tabCpSpaceFragment = TabCpSpaceWebFragment()
                        // Same pattern, with cpDiaryPageUrl and urlTab=3.
                        val url = "${H5UrlProvider.cpDiaryPageUrl}" +
                                "?member_id=${memberId}" +
                                "&target_id=${otherId}" +
                                "&urlTab=3"
                        tabCpSpaceFragment.bindData(url)

                        mTabCpTaskFragment = tabCpSpaceFragment
                        tab.add(DranoLorApiConstants.content_layout, tabCpSpaceFragment)
                    }

                    mTabCpTaskFragment
                }

                DranoLorApiConstants.cpRankTabId -> {
                    // 选中cp排行
                    it.iconImage.setImageResource(ResourceIds.resId2131231296)
                    it.spineImage.setImageResource(ResourceIds.resId2131231299)
                    it.decorImage.setImageResource(ResourceIds.resId2131231295)
                    it.leftBadgeImage.setImageResource(ResourceIds.resId2131231301)

                    if (null == mTabCpRankFragment) {
                        val tabLoverRank = TabCpSpaceWebFragment()
                        // Same pattern, with cpDiaryUrl and urlTab=4.
                        val url = "${H5UrlProvider.cpDiaryUrl}" +
                                "?member_id=${memberId}" +
                                "&target_id=${otherId}" +
                                "&urlTab=4"
                        tabLoverRank.bindData(url)

                        mTabCpRankFragment = tabLoverRank
                        tab.add(DranoLorApiConstants.content_layout, tabLoverRank)
                    }

                    mTabCpRankFragment
                }

                else -> {
                    // 选中cp猫窝
                    it.decorImage.setImageResource(ResourceIds.resId2131231294)
                    it.spineImage.setImageResource(ResourceIds.resId2131231299)
                    it.leftBadgeImage.setImageResource(ResourceIds.resId2131231301)
                    it.iconImage.setImageResource(ResourceIds.resId2131231297)

                    if (null == mTabCatFragment) {
                        mTabCatFragment = TabCpSpaceCatFragment().apply {
                            // The cat tab receives the raw ids instead of a URL.
                            setUiData(this@NativeCpSpaceDialog.memberId, this@NativeCpSpaceDialog.otherId)
                        }
                        mTabCatFragment?.let { f ->
                            tab.add(DranoLorApiConstants.content_layout, f)
                        }
                    }

                    mTabCatFragment
                }
            }

            // Hiding all four, the chosen one included, and then showing the chosen one in the
            // same transaction leaves only that one visible.
            mTabCatFragment?.let { tab.hide(it) }
            mTabCpSpaceFragment?.let { tab.hide(it) }
            mTabCpTaskFragment?.let { tab.hide(it) }
            mTabCpRankFragment?.let { tab.hide(it) }
            fragment?.let {
                tab.show(it)
                // Allowing state loss keeps a tap after state is saved from throwing, at the cost
                // that this change may not survive a restore.
                tab.commitAllowingStateLoss()
            }

        }
    }

    private fun showCpInfo(mMember: List<Member>) {
        // Index 0 is drawn on the left and index 1 on the right; a shorter list gives null for the
        // missing side, and extra entries are ignored.
        val leftMember = mMember.getOrNull(0)
        val rightMember = mMember.getOrNull(1)
        mBinding?.let {
            ImageLoader.loadUrl(it.topLeftImage, leftMember?.avatar_url, 0, true)
            ImageLoader.loadUrl(it.topRightImage, rightMember?.avatar_url, 0, true)
        }
    }

    private fun showCpRelationInfo(relation: CPSpaceCatCPRelation) {
        mBinding?.let { binding ->
            ImageLoader.loadUrl(
                binding.rightBadgeImage, relation.intimacy_connect_line
            )
            ImageLoader.loadUrl(
                binding.backgroundImage, relation.intimacy_score_icon
            )
            // Replaced on each relation emission; it opens the bind route for otherId.
            binding.rightBadgeImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    Router.build("/keepsake/relation/bind")
                        .withString("member_id", otherId)
                        .execute()
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (null == mBinding) {
            mBinding = DialogNativeCpSpaceDialogBinding.inflate(inflater, container, false)

            initView()
        }
        initData()

        return mBinding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts here rather than in onCreateView, so it runs once per fragment
        // instance instead of once per view.
        observerFlowData()
    }

    override fun onStart() {
        // These changes come before super.onStart, which shows the dialog, so the full-screen,
        // centered, unpadded window settings are in place when it appears.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)

        super.onStart()
    }

    /**
     * Must be called before the view is created, since both fetching and the tab URLs read these
     * fields.
     */
    fun setData(memberId: String?, otherId: String?) {
        this.memberId = memberId
        this.otherId = otherId
    }
}
