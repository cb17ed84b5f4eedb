/*
 * Shows a gift sub-panel as a paged grid with an empty-state view and a loading effect. bindView
 * inflates the layout once and colors the empty-state title by panel type. initHorView orders
 * gifts with GiftSorter and defers adapter setup until the pager has been laid out, while
 * initVerView fills a four-column grid at once. setListener stores the listener for the adapter
 * and the empty-state view.
 */
package com.daltavia.business.gift.view.panel.subpanel

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.business.gift.common.panel.IGiftSubPanel.GiftItemListener
import com.daltavia.business.gift.common.panel.IGiftSubPanel.IAdapter
import com.daltavia.business.gift.common.widget.GiftRecyclerViewPager
import com.daltavia.business.gift.view.panel.databinding.GiftViewSubPanelRucksackBinding
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftBaseAdapter
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftRuckAdapter
import app.roommode.BoxType
import app.roommode.PageName
import app.log4.Logger2
import utils.GiftSorter

class GiftSubPRucksackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GiftSubPView(context, attrs, defStyleAttr) {

    private val TAG = "GiftSubPanelRucksack"

    private var _binding: GiftViewSubPanelRucksackBinding? = null
    /**
     * Throws until bindView has inflated the layout, so no member that uses it may run before
     * that.
     */
    private val binding get() = _binding!!

    override var mAdapter: IAdapter<out RecyclerView.ViewHolder>? = GiftRuckAdapter()

    private var mListener: GiftItemListener? = null

    override fun getNoDataView(): View? = binding.leftLayout

    override fun getRecyclerView(): GiftRecyclerViewPager? = binding.pagerView


    override fun bindView(): View {
        // The guard stops repeated bindView calls from attaching a second copy of the layout,
        // because inflate attaches to this view.
        if (_binding == null) {
            _binding = GiftViewSubPanelRucksackBinding.inflate(LayoutInflater.from(context), this, true)
        }
        initNoDataViewStyle()
        return binding.root
    }

    private fun initNoDataViewStyle() {
        // MemberEdit panels get a white title and every other panel type gets grey.
        if (mPanelType == PageName.MemberEdit) {
            _binding?.titleText?.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            _binding?.titleText?.setTextColor(Color.parseColor("#999999"))
        }
    }

    override fun initHorView(list: List<Gift>) {
        mData.clear()
        mData.addAll(GiftSorter.sortGiftList(list))
        val fullTotalSize = getFullTotalSize(mData.size)
        // When the derived total is zero or less, mData is still replaced, but the pager,
        // indicators and index are left as they were.
        if (fullTotalSize <= 0) {
            return
        }
        // Deferred until the pager is laid out so its item width is known
        getRecyclerView()?.post {
            // The layout manager is set only once; two rows scroll horizontally.
            if (binding.pagerView?.layoutManager == null) {
                getRecyclerView()?.setLayoutManager(GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false))
            }
            // Falls back to 0 when the pager is missing.
            val itemWidth = getRecyclerView()?.getItemWidth() ?: 0
            Logger2.debug(TAG, "calc itemWidth = $itemWidth")
            (mAdapter as? GiftBaseAdapter)?.setFixedItemCount(fullTotalSize)
            (mAdapter as? GiftBaseAdapter)?.setItemWidth(itemWidth)
            // The fixed count and width are set before the data, so binding can use them.
            mAdapter?.setData2(context, mData, mPanelType, mOrientation)
            getRecyclerView()?.setAdapter(mAdapter)
            mAdapter?.notifyDataSetChanged()
            // The indicator count follows the real gift count, not fullTotalSize.
            addIndicators(mData.size, mIsBlackBg)
            resetIndex()
        }
    }

    override fun initVerView(list: List<Gift>) {
        mData.clear()
        mData.addAll(list)
        // Vertical mode keeps the gifts in the order given and lays them out in four columns.
        if (binding.pagerView?.layoutManager == null) {
            binding.pagerView?.setLayoutManager(GridLayoutManager(context, 4))
        }
        mAdapter?.setData2(context, mData, mPanelType, mOrientation)
        binding.pagerView?.adapter = (mAdapter)
        mAdapter?.notifyDataSetChanged()
        // The stored listener is reapplied here, but initHorView does not reapply it.
        mAdapter?.setItemListener(mListener)
    }

    override fun setListener(mListener: GiftItemListener?) {
        this.mListener = mListener
        mAdapter?.setItemListener(this.mListener)
        // A tap on the empty-state view goes to the same listener.
        binding.leftLayout?.setOnClickListener {
            mListener?.onViewClick(it)
        }
    }

    override fun showLoadingDialog(boxType: BoxType?) {
        binding.svgaImageView.setmLoops(-1)
        binding.svgaImageView.visibility = VISIBLE
        binding.svgaImageView.showEffect("uikit_loading_res.svga")
    }

    /**
     * boxType is ignored here, as it is when showing the effect.
     */
    override fun hiddenLoadingDialog(boxType: BoxType?) {
        binding.svgaImageView.stopEffect()
        binding.svgaImageView.visibility = GONE
    }

    override fun startItemAnimal(position: Int, count: Int, duration: Long) {

    }


}
