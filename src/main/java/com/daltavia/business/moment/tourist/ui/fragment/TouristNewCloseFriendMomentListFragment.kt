/*
 * A guest page with nothing in it: its view is a bare FrameLayout made from the inflater's
 * context, and container and saved state are ignored.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.daltavia.core.uikit.containers.BaseFragment

/**
 * 游客的密友动态页：游客没有密友，页面为空
 */
class TouristNewCloseFriendMomentListFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FrameLayout(inflater.context)
    }
}
