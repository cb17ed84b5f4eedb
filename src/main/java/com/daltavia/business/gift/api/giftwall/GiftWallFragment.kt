/*
 * Shows a four-column grid of gift-wall entries for one target id and scene, both read from the
 * fragment arguments. On view creation the fragment builds a GiftWallPresenter bound to itself and
 * asks it to load the list. Results come back through showGiftList, which passes them to
 * GiftWallItemAdapter, stops the refresh indicator and toggles the empty layout. Pull-to-refresh
 * reloads from the start with isRefresh true. Load-more would pass false but is switched off.
 * Arguments must be set through newInstance before onCreate reads them.
 */
package com.daltavia.business.gift.api.giftwall

import app.services.ServiceLocator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx as dp2pxInt
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import com.cydanix.core.common.data.gift.GiftWall
import com.daltavia.business.gift.api.databinding.GiftWallFragmentBinding
import com.daltavia.business.gift.api.giftwall.adapter.GiftWallItemAdapter
import com.daltavia.core.uikit.containers.BaseFragment
import app.gift.wall.GiftWallPresenter
import contract.GiftWallView
import app.gift.wall.GiftWallPresenter as GiftWallPresenterImpl
import android.graphics.Rect

class GiftWallFragment : BaseFragment(), GiftWallView {
    /**
     * Kept after the first onCreateView, so a recreated view reuses the same inflated layout,
     * presenter and adapter.
     */
    private var mBinding: GiftWallFragmentBinding? = null
    private var mPresenter: GiftWallPresenter? = null
    private var mScene: String? = null
    private var mTargetId: String? = null
    private var mAdapter: GiftWallItemAdapter? = null

    companion object {
        /**
         * Both values may be null. They are stored under the same keys that onCreate reads back.
         */
        fun newInstance(targetId: String?, scene: String?): GiftWallFragment {
            return GiftWallFragment().apply {
                arguments = Bundle().apply {
                    putString("scene", scene)
                    putString("target_id", targetId)
                }
            }
        }
    }

    private fun initView() {

        // 礼物列表
        mAdapter = GiftWallItemAdapter(mScene)

        // 网格布局
        mBinding?.wallRecyclerView?.layoutManager = GridLayoutManager(context, 4)

        // 条目顶部间距
        mBinding?.wallRecyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = 0
                outRect.right = 0
                outRect.bottom = 0
                // Only the top gets 12dp, so rows are spaced vertically while neighbouring columns
                // touch.
                outRect.top = dp2pxInt(12)
            }

        })

        // 设置adapter
        mBinding?.wallRecyclerView?.adapter = mAdapter

        // 下拉刷新，加载更多
        mBinding?.wallRefreshLayout?.setListener({ mPresenter?.loadGiftList(mTargetId.orEmpty(), true) }) {
            // The first lambda refreshes with isRefresh true, which replaces the list. This
            // trailing one loads more with false, which appends. A null target id is sent as an
            // empty string.
            mPresenter?.loadGiftList(mTargetId.orEmpty(), false)
        }
        // With load-more disabled, only the refresh gesture can trigger a load.
        mBinding?.wallRefreshLayout?.setLoadMoreEnable(false)
    }

    private fun stopRefreshOrLoadMore() {
        mBinding?.wallRefreshLayout?.stopRefreshAndLoadMore()
    }

    /**
     * The empty layout is shown when the list is null or has no items, and hidden otherwise.
     */
    fun checkEmpty(list: List<GiftWall>?) {
        mBinding?.wallLayout?.visibility =
            if (list?.isNotEmpty() == true) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mScene = arguments?.getString("scene")
        mTargetId = arguments?.getString("target_id")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation, presenter creation and initView run only once per fragment instance. Later
        // calls skip them.
        if (mBinding == null) {
            mBinding = GiftWallFragmentBinding.inflate(inflater, container, false)
            mPresenter = GiftWallPresenterImpl(this)
            initView()
        }
        // Runs on every view creation, including a return from the back stack, so the list is
        // reloaded from the start each time.
        mPresenter?.loadGiftList(mTargetId.orEmpty(), true)
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // Sends a page-view event on every resume. Nothing is sent if no MomentTracker is
        // registered.
        ServiceLocator.get(MomentTracker::class.java)
            ?.track(TrackEvent("cydanix_page_view").put("\$title", "gift_wall"))
    }

    override fun showGiftList(list: List<GiftWall>?, isRefresh: Boolean, success: Boolean) {
        // On failure the adapter keeps its previous items. The indicator still stops, and the
        // empty check runs against those existing items.
        if (success)
            mAdapter?.replaceGifts(list, isRefresh)
        stopRefreshOrLoadMore()
        checkEmpty(mAdapter?.gifts)
    }

    /**
     * Lets callers force a refresh. It makes the same call as the pull-to-refresh action.
     */
    fun loadGifts() {
        mPresenter?.loadGiftList(mTargetId.orEmpty(), true)
    }

}
