/*
 * Builds the dress-up mall screen: a title bar, a tabbed pager and a balance card. onCreate
 * registers the fragment with Router2 and the event bus and creates a BalancePresenter that
 * receives this fragment as its GiftBalanceCallback. onCreateView inflates the binding once,
 * builds the views and asks the presenter to refresh. showBalance fills and reveals the card, and
 * loadBalanceFailed shows a toast and hides it. An EventUpdateBalance event starts another
 * refresh.
 */
package com.cydanix.dress_up_mall.fragment

import res.FileDownloader
import res.ThemeColors
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import app.base2.EventBus
import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils
import app.gift.mount.BalancePresenter
import app.live.cpgift.NavManager
import app.router.Router2
import com.cydanix.dress_up_mall.databinding.FragmentMainDressUpMallBinding
import com.cydanix.dress_up_mall.event.EventUpdateBalance
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import lordetra.GiftBalanceCallback
import lordetra.GiftRefreshListener
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

class DressUpMallFragment : BaseImmersiveFragment(), GiftBalanceCallback {

    /**
     * Kept for the fragment's whole lifetime, so a later onCreateView returns the same root and
     * skips initView and loadData.
     */
    private var mBinding: FragmentMainDressUpMallBinding? = null

    /**
     * Stays null until onCreate, so any refresh before that does nothing.
     */
    private var mPresenter: GiftRefreshListener? = null

    private fun initView() {
        mBinding?.titleBar?.let {
            val layoutParams = it.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // A top margin equal to the status bar height keeps the title bar below the status
                // bar. Without a context, the existing margins are left unchanged.
                context?.let { context ->
                    layoutParams.setMargins(
                        0,
                        StatusBarUtils.instance.getStatusBarHeight(context), 0, 0
                    )
                }
                mBinding?.titleBar?.layoutParams = layoutParams
            }
        }

        // NoDoubleClickListener filters out quick repeat taps so the back stack is not popped
        // twice.
        mBinding?.titleBar?.setMiddleTitle("装扮商城")?.setBottomDivideWithVisibility(View.GONE)?.leftImg?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NavManager.instance.popBackStack()
                }
            })
        mBinding?.titleBar?.setBarBackgroundColor(ThemeColors.barBackgroundColor)
        mBinding?.titleBar?.leftImg?.setImageResource(FileDownloader.backIcon)


        // The theme colors are resource ids, so turning them into color values needs an attached
        // context.
        context?.let {
            mBinding?.titleBar?.middleTxt?.setTextColor(
                ContextCompat.getColor(
                    it,
                    ThemeColors.titleTextColor
                )
            )
            mBinding?.titleBar?.rightTxt?.setTextColor(
                ContextCompat.getColor(
                    it,
                    ThemeColors.titleTextColor
                )
            )
        }

        mBinding?.titleBar?.setRightText("我的装扮")
        mBinding?.titleBar?.rightTxt?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router2.build("/member/dress_up/mine").navigate()
            }
        })

        mBinding?.tabLayout?.layoutParams?.let { layoutParams ->
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // With two tabs the strip spans the full width. With only the garland tab it wraps
                // its content and is inset 20dp from the left.
                if (isShowMount()) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.setMargins(0, 0, 0, 0)
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.setMargins(dp2pxInt(20), 0, 0, 0)
                }
                mBinding?.tabLayout?.layoutParams = layoutParams
            }
        }

        // 花环
        val itemList: ArrayList<Fragment> = arrayListOf()
        // Pages and titles share an index, with the garland at 0 and the mount at 1 only when the
        // flag is set. Both lists therefore test the same flag so they stay the same length.
        itemList.add(DressUpGiftAvatarFragment.newInstance(0))

        // 坐骑
        if (isShowMount()) {
            itemList.add(DressUpMountFragment.newInstance(0))
        }


        // 花环
        val titleList: ArrayList<String> = arrayListOf()
        titleList.add("花环")

        // 坐骑
        if (isShowMount()) {
            titleList.add("坐骑")
        }

        mBinding?.tabLayout?.setDefaultTextColor("#FFFFFF")
        mBinding?.viewPager?.adapter = SimplePagerAdapter(childFragmentManager, itemList)
        mBinding?.tabLayout?.setTabSize(14f, 14f)
        // requireContext throws if the fragment is not attached. Here it runs inside onCreateView,
        // where a context exists.
        mBinding?.tabLayout?.setViewPager(
            requireContext(),
            mBinding?.viewPager,
            titleList,
            dp2pxInt(4)
        )
    }

    private fun isShowMount(): Boolean {

        val data: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
        // Returns false when the configuration or any nested level is missing.
        return data?.tt_ab_switch?.mount_cfg?.show_mount_mall ?: false
    }

    private fun loadData() {
        mPresenter?.onRefresh()
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun loadBalanceFailed() {
        ToastUtils.showTextToast("余额加载失败")
        // The card starts hidden or is hidden again, so no stale or empty balance is shown.
        mBinding?.cardView?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.initialize5(this)
        // Stays registered until onDestroy, so balance events also arrive while the view is off
        // screen.
        EventBus.register(this)
        // Created before onCreateView so the first loadData has a presenter to call.
        mPresenter = BalancePresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentMainDressUpMallBinding.inflate(inflater, container, false)
            initView()
            loadData()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    /**
     * Delivered on the main thread because the refresh may update views.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBalance(event: EventUpdateBalance) {
        mPresenter?.onRefresh()
    }

    override fun showBalance(data: GiftRoseResponse) {
        mBinding?.let { binding ->
            data.total_count.let {
                // Large counts are capped for display. For example, 1250000 shows as "999999+",
                // while 999999 shows as is.
                binding.subtitleText.text =
                    if (it > 999999) "999999+" else it.toString()
            }
            data.piglet_num.let {
                // This count has a higher cap: 1000000000 shows as "999999999+".
                binding.actionText.text =
                    if (it > 999999999) "999999999+" else it.toString()
            }
            // The card becomes visible only after a successful load. If the binding is null, the
            // response is ignored.
            binding.cardView.visibility = View.VISIBLE
        }
    }
}
