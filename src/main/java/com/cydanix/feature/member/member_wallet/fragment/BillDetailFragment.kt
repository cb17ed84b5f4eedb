/*
 * Shows the earnings screen: a title bar with a back action, a tab strip, and a pager holding
 * three child fragments. The first two are IncomeListFragment instances with arguments 1 and 0,
 * and the third is CrashHistoryListFragment. The view binding is created once and kept, so
 * initView runs only on the first onCreateView, and later calls return the same root.
 * SimplePagerAdapter serves the fixed fragment list to both the pager and the tab layout.
 */
package com.cydanix.feature.member.member_wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentBillDetailsBinding
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.logging3.LoggerProvider as Logging
import app.util.dpToPx as dp2pxInt
import app.live.cpgift.NavManager

class BillDetailFragment : BaseFragment() {

    private var mBinding: MemberWalletFragmentBillDetailsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment with NetPageUtil under the "account_detail_page" key before any
        // view is built.
        NetPageUtil.observePage(this, "account_detail_page")
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding survives view recreation, so listeners, the adapter and the tabs are set up
        // only once.
        if (null == mBinding) {
            mBinding =
                MemberWalletFragmentBillDetailsBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.apply {
            titleBar?.setMiddleTitle("我的收益")
                    ?.setBottomDivideWithVisibility(View.GONE)
                    ?.leftImg?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NavManager.popBackStack()
                }
            })
        }
        mBinding?.titleBar?.middleTxt?.paint?.isFakeBoldText = true

        // The order must match the three titles given to setViewPager below: index 0 is points
        // earnings, 1 is balance earnings and 2 is withdrawal history.
        val fragments = arrayListOf<Fragment>(
            IncomeListFragment.newInstance(1),
            IncomeListFragment.newInstance(0),
            CrashHistoryListFragment(),
        )

        // childFragmentManager makes the pages children of this fragment. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED.
        mBinding?.pager?.adapter = SimplePagerAdapter(childFragmentManager, fragments)

        mBinding?.tabLayout?.setTabLayoutMode("spread")
        mBinding?.tabLayout?.setTabSize(14f, 14f)
        mBinding?.tabLayout?.setViewPager(
            requireContext(), mBinding?.pager, arrayListOf("积分收益", "余额收益", "提现历史"), 4.dp2pxInt()
        )

        mBinding?.pager?.currentItem = 0
    }

    class SimplePagerAdapter(fm: FragmentManager, @JvmField val fragments: List<Fragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        @JvmField
        val TAG = SimplePagerAdapter::class.java.simpleName

        override fun getPageTitle(position: Int): CharSequence {
            // Titles come from fragment class names, while the visible tab labels are passed
            // separately in initView.
            return fragments[position].javaClass.simpleName
        }

        override fun getItem(position: Int): Fragment {
            Logging.getLogger().d(TAG, "getItem :: position = $position")
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItemPosition(`object`: Any): Int {
            // A match returns its list index. With no match, indexOf(null) gives -1, the value
            // PagerAdapter treats as POSITION_UNCHANGED.
            val fragment = fragments.firstOrNull { it.view?.equals(`object`) == true }
            return fragments.indexOf(fragment)
        }
    }
}
