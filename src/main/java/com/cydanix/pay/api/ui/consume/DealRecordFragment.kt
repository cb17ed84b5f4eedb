/*
 * Shows a record screen with three pages, for recharges, received gifts and sent gifts, in a view
 * pager under a tab strip. onCreateView inflates the binding once, and initView wires up the back
 * tap, the customer service link, the pager adapter and the tabs. The lifecycle callbacks mark the
 * "SCENE_PAY" scene active in SceneManager on resume, inactive on pause, and remove it on destroy,
 * so all three calls must use the same key.
 */
package com.cydanix.pay.api.ui.consume

import app.pay2.PayModule2
import app.util.dpToPx as dp2pxInt
import app.live.cpgift.NavManager
import app.router.RouteBuilder
import app.router.Router2
import app.coroutine2.SceneManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.cydanix.pay.api.databinding.DealRecordFragmentBinding
import com.daltavia.core.uikit.containers.BaseFragment

class DealRecordFragment : BaseFragment() {
    private var binding: DealRecordFragmentBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is created only on the first call. Later calls return the same root view, so
        // the listeners and adapter are set up only once.
        if (binding == null) {
            binding = DealRecordFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    private fun initView() {
        binding?.containerLayout?.setOnClickListener {
            NavManager.instance.popBackStack()
        }

        //客服
        binding?.backImage?.setOnClickListener {
            // Builds the online customer service route with a source parameter and starts it at
            // once through execute().
            RouteBuilder.init(
                Router2.build3("/goto/online/customer"),"source","bill_right_corner"
            ).execute()
        }

        val fragmentList = arrayListOf<Fragment>(
            DealRecordRechargeFragment(),
            DealRecordReceiveGiftFragment(),
            DealRecordSendGiftFragment()
        )
        // These titles match fragmentList by index, so adding or reordering a page means changing
        // both lists.
        val titleList = arrayListOf("充值", "金币奖励", "赠送礼物")
        binding?.viewPager?.adapter =
            SimplePagerAdapter(
                childFragmentManager,
                fragmentList
            )
        binding?.tabLayout?.setTabLayoutMode("spread")
        binding?.tabLayout?.setTabSize(14f, 14f)
        binding?.tabLayout?.setViewPager(
            requireContext(),
            binding?.viewPager, titleList, dp2pxInt(4)
        )
        binding?.viewPager?.currentItem = 0
    }

    class SimplePagerAdapter(fm: FragmentManager, fragments: List<out Fragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fragments: List<Fragment> = fragments
        private val TAG = SimplePagerAdapter::class.java.simpleName
        override fun getCount(): Int = fragments.size
        /**
         * Matches a page by comparing each fragment to the given object; with no match the
         * page keeps its position, so replacing a fragment here does not make the pager reload it.
         */
        override fun getItemPosition(`object`: Any): Int = fragments.find { it == `object` }?.let {
            fragments.indexOf(it)
        } ?: POSITION_UNCHANGED

        override fun getItem(position: Int): Fragment {
            PayModule2.logger.d(TAG, "getItem :: position = $position")
            // The page fragments are created up front and kept in the list, so each position
            // always gets back the same instance.
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence =
            fragments[position].javaClass.simpleName
    }

    override fun onDestroy() {
        super.onDestroy()
        SceneManager.removeScene("SCENE_PAY")
    }

    override fun onPause() {
        super.onPause()
        SceneManager.setSceneStatus("SCENE_PAY", false)
    }

    override fun onResume() {
        super.onResume()
        SceneManager.setSceneStatus("SCENE_PAY", true)
    }
}
