/*
 * Builds the publish hub once per fragment: the three tabs and their pages are set up in initView
 * the first time a view is made, then reused. The tab list is shared by the tab adapter and the
 * page callback. A tab click moves the pager, and the pager's selection callback then marks the
 * matching tab and redraws the tab row, so the tabs follow the pager rather than the click. The
 * back control pops the navigation back stack.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.live.cpgift.NavManager
import app.router.Router2
import com.daltavia.business.moment.publish.databinding.FragmentPublicTypeBinding
import com.daltavia.business.moment.publish.ui.publish.adapter.MomentPublishTabAdapter
import com.daltavia.business.moment.publish.ui.publish.bean.PublishTabBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import com.fennevik.R

/**
 * "/moment/type": the publish hub. Its tabs (recyclerTypes, MomentPublishTabAdapter) hold the
 * publish pages of the job in a ViewPager2: the mood page (PublishMoodFragment), the moment page
 * (text, pictures, video) and the template page. "enter_tab_index" picks the page it opens on; "selected_mood_id"
 * is the mood that a mood guide picked (MomentPublishMoodGuideView opens tab 0 with it).
 */
class PublicTypeFragment : BaseFragment(true) {

    /**
     * Set by the route injection before the view is built. Values outside the tab range are
     * clamped in initView.
     */
    var enterTabIndex: Int = 0

    var selectedMoodId: Int? = null

    var mBinding: FragmentPublicTypeBinding? = null
    private var tabAdapter: MomentPublishTabAdapter? = null
    private val tabs = ArrayList<PublishTabBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onCreateView reads enterTabIndex and selectedMoodId.
        Router2.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives the view, so a fragment brought back from the back stack returns
        // the same tree without rebuilding its tabs or pages.
        if (mBinding == null) {
            mBinding = FragmentPublicTypeBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        val binding = mBinding ?: return
        val context = requireContext()
        tabs.clear()
        listOf(
            R.string.moment_publish_type_tab_mood,
            R.string.moment_publish_type_tab_moment,
            R.string.moment_publish_type_tab_template
        ).forEach { res ->
            tabs.add(PublishTabBean().apply { name = context.getString(res) })
        }
        // Clamped to the tab range. With three tabs, 5 opens the template page (2) and -1 opens
        // the mood page (0).
        val start = enterTabIndex.coerceIn(0, tabs.size - 1)
        tabs[start].selected = true

        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment = when (position) {
                // Only the mood page receives the injected mood, at the moment the pager creates
                // that page.
                0 -> PublishMoodFragment().also { it.selectedMoodId = selectedMoodId }
                1 -> PublishMomentFragment()
                else -> PublishTemplateFragment()
            }
        }
        // The pages are chosen from the tabs only, not by swiping.
        binding.vp.isUserInputEnabled = false
        binding.vp.setCurrentItem(start, false)
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps exactly one tab selected: the one at the pager's position. tabAdapter may
                // still be null if this fires before it is assigned below; the start tab marked
                // earlier then stands.
                tabs.forEachIndexed { index, tab -> tab.selected = index == position }
                tabAdapter?.notifyDataSetChanged()
            }
        })

        val adapter = MomentPublishTabAdapter(context, tabs)
        // A click only moves the pager; the tab's selected state comes back through the page
        // callback above.
        adapter.setOnTabSelectedListener { position, _ ->
            binding.vp.setCurrentItem(position, false)
        }
        binding.recyclerTypes.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerTypes.adapter = adapter
        tabAdapter = adapter

        binding.click.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavManager.popBackStack()
            }
        })
    }
}
