/*
 * Shows one sub-panel's gifts as a paged grid. bindView inflates the layout on its first call.
 * initHorView then builds a two-row horizontal pager with page indicators, and initVerView builds
 * a four-column vertical grid. Both paths copy the incoming list into the inherited mData and give
 * it to the adapter with the panel type and orientation. Both also restore the selection by
 * matching gift id and bound member id against mSelectedGift. bindView must run before any other
 * method that reads binding, because binding throws while the layout is not inflated.
 */
package com.daltavia.business.gift.view.panel.subpanel

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.business.gift.common.panel.IGiftSubPanel
import com.daltavia.business.gift.common.widget.GiftRecyclerViewPager
import com.daltavia.business.gift.view.panel.databinding.GiftViewSubPanelCpBlindBinding
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftBaseAdapter
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftCPBlindAdapter
import app.log4.Logger2
import app.roommode.BoxType
import app.roommode.PageName
import utils.GiftSorter

class GiftSubCPBlindView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : GiftSubPView(context, attrs, defStyle) {

    private val TAG = "GiftSubPanelRucksack"

    private var _binding: GiftViewSubPanelCpBlindBinding? = null
    /**
     * Throws NullPointerException if read before bindView has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun bindView(): View {
        // Inflates and attaches the layout only once, so repeated bindView calls reuse the same
        // views, but the text colour is reapplied every time.
        if (_binding == null) {
            _binding = GiftViewSubPanelCpBlindBinding.inflate(LayoutInflater.from(context), this, true)
        }
        initNoDataViewStyle()
        return binding.root
    }

    override fun getRecyclerView(): GiftRecyclerViewPager? = binding.pagerView

    override fun getNoDataView(): View? = binding.leftLayout

    /**
     * 空列表布局
     * */
    private fun initNoDataViewStyle() {
        // MemberEdit panels get white title text and every other panel type gets grey.
        if (mPanelType == PageName.MemberEdit) _binding?.titleText?.setTextColor(Color.parseColor("#FFFFFF"))
        else _binding?.titleText?.setTextColor(Color.parseColor("#999999"))
    }

    override fun initHorView(list: List<Gift>) {
        mData.clear()
        mData.addAll(GiftSorter.sortGiftList(list))
        val total = getFullTotalSize(mData.size)
        // The sorted list is already stored in mData by now, so a non-positive total leaves the
        // adapter, indicators and index as they were.
        if (total <= 0) return
        // Deferred with post so the grid is set up on the UI thread after the pager's pending
        // layout work, where the item width is read.
        getRecyclerView()?.post {
            // The horizontal grid manager is created only once, and later calls keep the existing
            // one.
            if (binding.pagerView?.layoutManager == null) {
                getRecyclerView()?.layoutManager =
                    GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
            }
            val itemWidth = getRecyclerView()?.getItemWidth() ?: 0
            Logger2.debug(TAG, "calc itemWidth = $itemWidth")
            (mAdapter as? GiftBaseAdapter?)?.setFixedItemCount(total)
            (mAdapter as? GiftBaseAdapter)?.setItemWidth(itemWidth)
            mAdapter?.setData2(context, mData, mPanelType, mOrientation)
            getRecyclerView()?.adapter = mAdapter
            // Restores the old selection only when both the gift id and the bound member id match.
            // Otherwise find returns null and selectGift receives null.
            val gift = mData.find { it?.id == mSelectedGift?.id && it?.bind_member?.id == mSelectedGift?.bind_member?.id }
            mAdapter?.selectGift(gift)
            mAdapter?.notifyDataSetChanged()
            addIndicators(mData.size, mIsBlackBg)
            resetIndex()
        }
    }

    override fun initVerView(list: List<Gift>) {
        mData.clear()
        mData.addAll(list)
        if (binding.pagerView?.layoutManager == null) {
            binding.pagerView?.layoutManager = GridLayoutManager(context, 4)
        }
        mAdapter?.setData2(context, mData, mPanelType, mOrientation)
        binding.pagerView?.adapter = mAdapter
        val gift = mData.find { it?.id == mSelectedGift?.id && it?.bind_member?.id == mSelectedGift?.bind_member?.id }
        mAdapter?.selectGift(gift)
        mAdapter?.notifyDataSetChanged()
        // Unlike the horizontal path, this one reattaches the item listener after the data is set.
        mAdapter?.setItemListener(mListener)
    }

    override fun setListener(listener: IGiftSubPanel.GiftItemListener?) {
        mListener = listener
        mAdapter?.setItemListener(mListener)
        // Clicks on the empty-list layout go to the listener passed to this call, captured here,
        // and are reported to Sensors Data auto-tracking.
        binding.leftLayout?.setOnClickListener { view ->
            listener?.onViewClick(view)
            view?.let {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override var mAdapter: IGiftSubPanel.IAdapter<out RecyclerView.ViewHolder>? = GiftCPBlindAdapter()
    private var mListener: IGiftSubPanel.GiftItemListener? = null

    /**
     * Items in this panel get no animation.
     */
    override fun startItemAnimal(position: Int, type: Int, time: Long) {}

    override fun showLoadingDialog(type: BoxType?) {
        binding.svgaImageView.setmLoops(-1)
        binding.svgaImageView.visibility = View.VISIBLE
        binding.svgaImageView.showEffect("uikit_loading_res.svga")
    }

    override fun hiddenLoadingDialog(type: BoxType?) {
        // Stops the effect started by showLoadingDialog before hiding the view.
        binding.svgaImageView.stopEffect()
        binding.svgaImageView.visibility = View.GONE
    }

}
