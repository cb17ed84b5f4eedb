/*
 * Shows a pager of piggy transaction pages with a tab strip above it. onCreateView inflates the
 * binding once and then runs initView, which builds one PiggyTransactionDetailFragment page, gives
 * it to SimplePagerAdapter on the child fragment manager and links the tab layout to the pager
 * with a matching title list. onCreate registers the fragment with Router2, and a click on the tab
 * container pops the navigation back stack.
 */
package com.cydanix.pay.api.ui.piggy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.util.dpToPx as dp2pxInt
import app.live.cpgift.NavManager
import app.router.Router2
import com.cydanix.pay.api.databinding.PiggyTransactionTabFragmentBinding
import com.daltavia.core.uikit.containers.BaseFragment

class PiggyTransactionTabFragment : BaseFragment() {

    /**
     * Kept after the first onCreateView so later calls reuse the same view tree; it stays null
     * until then.
     */
    private var binding: PiggyTransactionTabFragmentBinding? = null

    private fun initView() {
        // Returns without setting anything up when there is no context or binding; onCreateView
        // calls this only after binding is set.
        val context = context ?: return
        val binding = binding ?: return

        binding.tabFragmentContainer.setOnClickListener {
            NavManager.popBackStack()
        }

        val fragments = arrayListOf<Fragment>(
            PiggyTransactionDetailFragment.newInstance(1),
        )

        // Titles pair with fragments by index, so this list must keep the same length and order as
        // fragments.
        val titles = arrayListOf(  "收到的")

        binding.tabViewPager.adapter = SimplePagerAdapter(childFragmentManager, fragments)
        binding.tabLayout.setTabLayoutMode("spread")
        binding.tabLayout.setTabSize(14f, 14f)
        binding.tabLayout.setViewPager(context, binding.tabViewPager, titles, dp2pxInt(4))
        binding.tabViewPager.currentItem = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view is inflated and initView runs only on the first call; later calls return the
        // same root.
        if ( binding == null ) {
            binding = PiggyTransactionTabFragmentBinding.inflate(inflater, container, false)
            initView()
        }

        return binding?.root
    }

    class SimplePagerAdapter(
        fm: FragmentManager,
        val fragments: List<Fragment>
    ) : FragmentPagerAdapter( fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT ) {

        override fun getPageTitle(position: Int): CharSequence {
            // Returns the page's class name, such as PiggyTransactionDetailFragment, not an entry
            // of the titles list.
            return fragments[position].javaClass.simpleName
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * A page that is a listed fragment reports that fragment's index. Anything
         * else keeps its place, so no page is ever reported as removed.
         */
        override fun getItemPosition(`object`: Any): Int {
            val fragment = fragments.find {
                it == `object`
            }
            return if (fragment != null) {
                fragments.indexOf(fragment)
            } else {
                POSITION_UNCHANGED
            }
        }
    }
}
