/*
 * Shows a screen with a title bar and a back button that pops the navigation stack. Its body is a
 * rooms-list fragment obtained from the router for a fixed tab item and placed into
 * fragmentContainer as a child fragment.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydanix.core.common.data.live.TtRoomTabItem
import com.cydanix.feature.echo.echo_api.databinding.EchoFragmentRecommendFriendRoomsBinding
import com.daltavia.core.uikit.containers.BaseFragment
import app.live.cpgift.NavManager
import app.resid.ResourceIdsC
import app.router.Router2
import app.router.init

class RecommendFriendRoomsFragment : BaseFragment() {
    private var mBinding: EchoFragmentRecommendFriendRoomsBinding? = null

    private val TAG = "RecommendFriendRoomsFragment"

    private fun initView() {
        mBinding?.titleBar?.setMiddleTitle("推荐好友")?.leftImg?.setOnClickListener {
            NavManager.popBackStack()
        }

        // If the router does not return a Fragment, setup stops here and the container stays
        // empty, while the back button still works.
        val fragment = Router2.build3("route://moment/tt_sub_rooms_fragment")
            .init("tab_data", TtRoomTabItem(24, "找CP", 0, true))
            .execute() as? Fragment ?: return
        childFragmentManager.beginTransaction().replace(ResourceIdsC.fragmentContainer, fragment)
            .commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating only once keeps the binding and child fragment across view recreation, so
        // initView and its replace transaction run once per fragment instance.
        if (mBinding == null) {
            mBinding =
                EchoFragmentRecommendFriendRoomsBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
}
