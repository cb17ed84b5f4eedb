/*
 * Gives ViewPager2 a page for each fragment in a list supplied from outside. That list must be
 * assigned before the pager asks for the item count.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.daltavia.business.moment.publish.ui.publish.MomentStickerLabelsFragment

class StickerLabelVpAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var fragments: List<MomentStickerLabelsFragment>

    /**
     * Returns the fragment instance already in the list instead of building a new one.
     */
    override fun createFragment(position: Int): MomentStickerLabelsFragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
