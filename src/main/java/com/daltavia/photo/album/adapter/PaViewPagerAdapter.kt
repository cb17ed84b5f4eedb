/*
 * Supplies ViewPager2 with PhotoAlbumGridListFragment pages whose count is fixed by the init
 * block: one page when MediaSelectionManager reports callbacks enabled, otherwise three.
 * createFragment replaces each slot in fragments with the instance it hands to the pager.
 */
package com.daltavia.photo.album.adapter

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.picker.MediaSelectionManager

import com.daltavia.photo.album.PhotoAlbumGridListFragment

class PaViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    defaultSingleType: Int
) : FragmentStateAdapter(fragmentActivity) {

    val fragments = SparseArray<PhotoAlbumGridListFragment>()

    private val firstTabType = defaultSingleType

    init {
        fragments.put(0, PhotoAlbumGridListFragment.newInstance(defaultSingleType))
        if (!MediaSelectionManager.getInstance().isCallbackEnabled()) {
            fragments.put(1, PhotoAlbumGridListFragment.newInstance(1))
            fragments.put(2, PhotoAlbumGridListFragment.newInstance(2))
        }
    }

    /**
     * Builds a fresh instance for the position and keeps it in fragments.
     */
    override fun createFragment(position: Int): Fragment {
        // Position 0 uses the constructor's type and other positions use their own index, so page
        // 2 gets newInstance(2).
        val fragment = PhotoAlbumGridListFragment.newInstance(if (position == 0) firstTabType else position)
        fragments.put(position, fragment)
        return fragment
    }

    override fun getItemCount(): Int = fragments.size()

}
