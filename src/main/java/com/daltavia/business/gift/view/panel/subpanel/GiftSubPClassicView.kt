/*
 * Shows the classic gift sub-panel as a paged grid. bindView inflates the layout once. initHorView
 * builds a two-row horizontal pager with page indicators, and initVerView builds a four-column
 * vertical grid. Both paths refill the inherited mData and attach the stored item listener. Both
 * also turn on the adapter's multi-select exactly when the black-background flag is set. binding
 * must not be read before bindView has run.
 */
package com.daltavia.business.gift.view.panel.subpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.business.gift.common.panel.IGiftSubPanel
import com.daltavia.business.gift.common.widget.GiftRecyclerViewPager
import com.daltavia.business.gift.view.panel.databinding.GiftViewSubPanelClassicBinding
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftBaseAdapter
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftClassicAdapter
import app.log4.Logger2
import app.roommode.BoxType
import utils.GiftSorter

class GiftSubPClassicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : GiftSubPView(context, attrs, defStyle) {


    private val TAG = "GiftClassicSubPanel"

    private var _binding: GiftViewSubPanelClassicBinding? = null
    /**
     * Throws NullPointerException if read before bindView.
     */
    private val binding get() = _binding!!

    override fun bindView(): View {
        if (_binding == null) {
            _binding = GiftViewSubPanelClassicBinding.inflate(LayoutInflater.from(context), this, true)
        }
        return binding.root
    }

    override fun getRecyclerView(): GiftRecyclerViewPager? = binding.pagerView

    /**
     * Returns mData itself, not a copy.
     */
    override fun getData(): ArrayList<out Gift> = mData

    override fun getNoDataView(): View? = binding.titleText

    override fun initHorView(list: List<Gift>) {
        mData.clear()
        mData.addAll(GiftSorter.sortGiftList(list))
        val total = getFullTotalSize(mData.size)
        // Sorted data is already stored in mData, so with a non-positive total the adapter,
        // indicators and index stay unchanged.
        if (total <= 0) return
        // Posted so the grid is built on the UI thread after the pager's pending layout work,
        // where the item width is read.
        binding.pagerView?.post {
            if (binding.pagerView?.layoutManager == null) {
                binding.pagerView?.layoutManager = GridLayoutManager(
                    context,
                    2,
                    GridLayoutManager.HORIZONTAL,
                    false
                )
            }
            val itemWidth = binding.pagerView?.getItemWidth() ?: 0
            Logger2.debug(TAG, "calc itemWidth = $itemWidth")
            (mAdapter as? GiftBaseAdapter?)?.setFixedItemCount(total)
            (mAdapter as? GiftBaseAdapter)?.setItemWidth(itemWidth)
            // Multi-select is on only when mIsBlackBg is true.
            mAdapter?.enableMultiSelect = mIsBlackBg
            mAdapter?.setData2(
                context,
                mData,
                mPanelType,
                mOrientation
            )
            mAdapter?.setItemListener(mListener)
            binding.pagerView?.adapter = mAdapter
            Logger2.debug(TAG, "fillData notifyDataSetChanged :: ")
            mAdapter?.notifyDataSetChanged()
            addIndicators(mData.size, mIsBlackBg)
            resetIndex()
        }
    }

    override fun initVerView(list: List<Gift>) {
        // Here the adapter is attached before mData is replaced. The list is neither sorted nor
        // counted as in initHorView, and no selection is restored.
        if (binding.pagerView?.layoutManager == null) {
            binding.pagerView?.layoutManager = GridLayoutManager(context, 4)
        }
        mAdapter?.enableMultiSelect = mIsBlackBg
        mAdapter?.setItemListener(mListener)
        binding.pagerView?.adapter = mAdapter
        mData.clear()
        mData.addAll(list)
        mAdapter?.setData2(context, mData, mPanelType, mOrientation)
    }

    override fun setListener(listener: IGiftSubPanel.GiftItemListener?) {
        mListener = listener
        mAdapter?.setItemListener(mListener)
        // Clicks on the title text go to whichever listener is stored in mListener at click time
        // and are reported to Sensors Data auto-tracking.
        binding.titleText.setOnClickListener { view ->
            mListener?.onViewClick(view)
            view?.let {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override var mAdapter: IGiftSubPanel.IAdapter<out RecyclerView.ViewHolder>? = GiftClassicAdapter()
    private var mListener: IGiftSubPanel.GiftItemListener? = null

    /**
     * Items in this panel get no animation.
     */
    override fun startItemAnimal(position: Int, type: Int, time: Long) {
    }

    override fun showLoadingDialog(type: BoxType?) {
        binding.svgaImageView.setmLoops(-1)
        binding.svgaImageView.visibility = View.VISIBLE
        binding.svgaImageView.showEffect("uikit_loading_res.svga")
    }

    override fun hiddenLoadingDialog(type: BoxType?) {
        // Stops the effect started by showLoadingDialog, then removes the view from layout with
        // GONE.
        binding.svgaImageView.stopEffect()
        binding.svgaImageView.visibility = View.GONE
    }
}
