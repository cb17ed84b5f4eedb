/*
 * Hosts the exchange history screen: a title bar whose back arrow pops navigation, above a tabbed
 * pager of three ExchangeRecordListFragment pages, one per record type. The pages and tabs are
 * built once, on the first onCreateView. The pages are children of this fragment through
 * childFragmentManager.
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
import app.pay2.PayModule2
import app.util.dpToPx as dp2pxInt
import app.live.cpgift.NavManager

class ExchangeRecordFragment : BaseFragment() {
    private var mBinding: MemberWalletFragmentBillDetailsBinding? = null

    private fun initView() {
        mBinding?.titleBar?.setMiddleTitle("兑换记录")?.setBottomDivideWithVisibility(
            View.GONE
        )?.leftImg?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavManager.popBackStack()
            }
        })
        mBinding?.titleBar?.middleTxt?.paint?.isFakeBoldText = true
        // Page order is balance, score, coin. The titles below follow the same order, matching the
        // type labels in ExchangeRecordListFragment, so reordering one list means reordering the
        // other.
        val fragments = arrayOf<Fragment>(
            ExchangeRecordListFragment.newInstance(
                ExchangeRecordListFragment.TYPE_BALANCE
            ),
            ExchangeRecordListFragment.newInstance(
                ExchangeRecordListFragment.TYPE_SCORE
            ),
            ExchangeRecordListFragment.newInstance(
                ExchangeRecordListFragment.TYPE_COIN
            )
        )
        val fragmentLists: List<Fragment> = arrayListOf(
            *fragments
        )
        val titles: List<String> = arrayListOf(
            "积分提现", "兑换积分", "兑换金币"
        )
        mBinding?.pager?.adapter = SimplePagerAdapter(
            childFragmentManager,
            fragmentLists
        )
        mBinding?.tabLayout?.setTabLayoutMode("spread")
        mBinding?.tabLayout?.setTabSize(14f, 14f)
        mBinding?.tabLayout?.setViewPager(
            requireContext(),
            mBinding?.pager,
            titles,
            dp2pxInt(4)
        )
        // Opens on the first page, the balance records.
        mBinding?.pager?.currentItem = 0
    }

    /**
     * Serves a fixed list of prebuilt pages instead of creating them in getItem. Behavior value 1
     * means only the visible page is moved to the resumed state.
     */
    class SimplePagerAdapter(
        fm: FragmentManager,
        val fragments: List<Fragment>
    ) :
        FragmentPagerAdapter(fm, 1) {
        private val TAG = SimplePagerAdapter::class.java.simpleName
        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Finds the object among the pages by equality and returns its index, or -1 when it is not
         * one of them.
         */
        override fun getItemPosition(`object`: Any): Int {
            var index: Int = -1
            fragments.find { it == `object` }?.let {
                index = fragments.indexOf(it)
            }

            return index
        }

        /**
         * Every page here is an ExchangeRecordListFragment, so all positions return the same text.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return fragments[position].javaClass.simpleName
        }

        /**
         * Logs each request and returns the prebuilt instance at that position.
         */
        override fun getItem(position: Int): Fragment {
            PayModule2.logger
                .d(this.TAG, "getItem :: position = $position")
            return this.fragments[position]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.observePage(this, "exchange_record")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Built only once, so a recreated view reuses the same binding, pages and pager adapter.
        if (mBinding == null) {
            mBinding =
                MemberWalletFragmentBillDetailsBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
}
