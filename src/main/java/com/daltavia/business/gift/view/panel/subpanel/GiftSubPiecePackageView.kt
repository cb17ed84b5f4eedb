package com.daltavia.business.gift.view.panel.subpanel

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log4.Logger2
import app.roommode.BoxType
import app.roommode.PageName
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.business.gift.common.panel.IGiftSubPanel
import com.daltavia.business.gift.common.widget.GiftRecyclerViewPager
import com.daltavia.business.gift.view.panel.databinding.GiftViewSubPanelPiecePacketBinding
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftBaseAdapter
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftPiecePacketAdapter
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import utils.GiftSorter

/**
 * Gift sub-panel that shows a gift list either as a paged two-row horizontal grid or as a
 * four-column vertical grid. Call bindView first, because the `binding` getter and every method
 * that uses it need the layout to be inflated.
 */
class GiftSubPiecePackageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : GiftSubPView(context, attrs, defStyleAttr) {

    private val TAG = "GiftSubPanelRucksack"
    private var _binding: GiftViewSubPanelPiecePacketBinding? = null
    /**
     * Throws if it is read before bindView has inflated the layout.
     */
    private val binding get() = _binding!!
    private var mListener: IGiftSubPanel.GiftItemListener? = null

    /**
     * This adapter is kept for the life of the view. Both init paths give it new data instead of
     * creating another adapter.
     */
    override var mAdapter: IGiftSubPanel.IAdapter<out RecyclerView.ViewHolder>? =
        GiftPiecePacketAdapter()

    private fun initNoDataViewStyle() {
        // Only the MemberEdit panel type gets white title text. Every other type, including null,
        // gets grey.
        if (mPanelType == PageName.MemberEdit) {
            _binding?.titleText?.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            _binding?.titleText?.setTextColor(Color.parseColor("#999999"))
        }
    }

    override fun bindView(): View {
        // The layout is inflated once and attached to this view. Later calls reuse the same
        // binding and only apply the title colour again.
        if (_binding == null) {
            _binding =
                GiftViewSubPanelPiecePacketBinding.inflate(LayoutInflater.from(context), this, true)
        }
        initNoDataViewStyle()
        return binding.root
    }

    override fun getNoDataView(): View? = binding.leftLayout

    override fun getRecyclerView(): GiftRecyclerViewPager? = binding.pagerView

    override fun hiddenLoadingDialog(boxType: BoxType?) {
        binding.svgaImageView.stopEffect()
        binding.svgaImageView.visibility = GONE
    }

    override fun initHorView(list: List<Gift>) {
        mData.clear()
        // Only the horizontal path sorts the list with GiftSorter. The vertical path keeps the
        // caller's order.
        mData.addAll(GiftSorter.sortGiftList(list))
        val fullTotalSize = getFullTotalSize(mData.size)
        // When getFullTotalSize gives zero or less, the method returns without touching the
        // adapter. mData has still been replaced by then.
        if (fullTotalSize <= 0) {
            return
        }
        // This work runs later on the UI thread through post, so itemWidth is read after
        // initHorView has returned, not during the call.
        getRecyclerView()?.post {
            if (binding.pagerView?.layoutManager == null) {
                // The horizontal grid uses two rows. A layout manager that is already set is kept.
                getRecyclerView()?.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
            }
            val itemWidth = getRecyclerView()?.itemWidth ?: 0
            Logger2.debug(TAG, "calc itemWidth = $itemWidth")
            var baseAdapter: GiftBaseAdapter<*>? = null
            // Only a GiftBaseAdapter gets the fixed item count and item width. Any other adapter
            // gets just the data.
            if (mAdapter is GiftBaseAdapter<*>) {
                baseAdapter = mAdapter as? GiftBaseAdapter<*>
            }
            baseAdapter?.setFixedItemCount(fullTotalSize)
            baseAdapter?.setItemWidth(itemWidth)
            mAdapter?.setData2(context, mData, mPanelType, mOrientation)
            getRecyclerView()?.adapter = mAdapter
            // 按礼物id和绑定成员id找回已选中的礼物
            val selectedGift = mSelectedGift
            // A gift counts as the one still selected only when both its id and its bound member's
            // id match mSelectedGift. If nothing matches, selectGift receives null.
            val gift =
                mData.firstOrNull { it?.id == selectedGift?.id && it?.bind_member?.id == selectedGift?.bind_member?.id }
            mAdapter?.selectGift(gift)
            mAdapter?.notifyDataSetChanged()
            // Page indicators are built from the size of the sorted list before the index is
            // reset.
            addIndicators(mData.size, mIsBlackBg)
            resetIndex()
        }
    }

    override fun initVerView(list: List<Gift>) {
        mData.clear()
        mData.addAll(list)
        if (binding.pagerView?.layoutManager == null) {
            // The vertical layout uses four columns unless a layout manager is already set.
            getRecyclerView()?.layoutManager = GridLayoutManager(context, 4)
        }
        mAdapter?.setData2(context, mData, mPanelType, mOrientation)
        getRecyclerView()?.adapter = mAdapter
        // 按礼物id和绑定成员id找回已选中的礼物
        val selectedGift = mSelectedGift
        val gift =
            mData.firstOrNull { it?.id == selectedGift?.id && it?.bind_member?.id == selectedGift?.bind_member?.id }
        mAdapter?.selectGift(gift)
        mAdapter?.notifyDataSetChanged()
        // Only the vertical path attaches the stored listener again after new data is set.
        mAdapter?.setItemListener(mListener)
    }

    override fun startItemAnimal(position: Int, index: Int, time: Long) {

    }

    override fun setListener(listener: IGiftSubPanel.GiftItemListener?) {
        this.mListener = listener
        mAdapter?.setItemListener(mListener)
        // A click on the no-data layout is passed to the listener's onViewClick.
        binding.leftLayout?.setOnClickListener {
            listener?.onViewClick(it)
        }
    }

    override fun showLoadingDialog(boxType: BoxType?) {
        // The loop count is set before the effect starts. hiddenLoadingDialog stops the effect and
        // hides the view.
        binding.svgaImageView.setmLoops(-1)
        binding.svgaImageView.visibility = VISIBLE
        binding.svgaImageView.showEffect("uikit_loading_res.svga")
    }
}
