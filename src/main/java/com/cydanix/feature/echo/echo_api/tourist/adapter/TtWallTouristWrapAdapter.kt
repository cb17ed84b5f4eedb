/*
 * Wraps TtWallTouristAdapter and adds footer views after its items. Positions below innerItemCount
 * belong to the inner adapter, and later positions are footers. Each footer is stored under the
 * view type 100000 plus its insertion index, and onCreateViewHolder uses that type to tell footers
 * from inner items. In a GridLayoutManager, footers span the whole row while inner items take one
 * span. A footer's click opens the tourist login route, and inner items are bound by the inner
 * adapter.
 */
package com.cydanix.feature.echo.echo_api.tourist.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.R
import app.router.Router2

// FooterViewRecyclerAdapter
class TtWallTouristWrapAdapter(
    private val context: Context, private val mInnerAdapter: TtWallTouristAdapter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Wraps the view passed to addFooterView. footerView is found by id inside it and is null if
     * that id is absent.
     */
    class TtWallFooterHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val footerView = rootView.findViewById<LinearLayout>(R.id.ll_footer)
    }

    fun setOnItemClickListener(listener: TtWallTouristAdapter.OnItemClickListener?) {
        mInnerAdapter?.setListener(listener)
    }

    /**
     * Keys are view types and values are views. Every position check treats these entries as
     * footers, which follow the inner items.
     */
    private val headerViews = SparseArrayCompat<View>()

    val innerItemCount: Int
        get() = mInnerAdapter.itemCount

    /**
     * For example, 10 inner items and 1 footer give 11 positions.
     */
    override fun getItemCount(): Int {
        return headerCount + innerItemCount
    }

    override fun getItemViewType(position: Int): Int {
        if (isFooterPosition(position)) {
            // With 10 inner items, position 10 maps to footer index 0 and so to key 100000.
            return headerViews.keyAt(position - innerItemCount)
        }
        return mInnerAdapter.getItemViewType(position)
    }

    fun isFooterPosition(position: Int): Boolean {
        return position >= innerItemCount
    }

    fun addFooterView(view: View) {
        // The first footer gets key 100000 and the second gets 100001, so key order matches
        // insertion order and keyAt follows it.
        headerViews.put(headerViews.size() + itemTypeBase, view)
        mInnerAdapter.notifyDataSetChanged()

    }

    val headerCount: Int
        get() = headerViews.size()

    /**
     * This base keeps footer types apart from the inner adapter's types. The inner adapter does
     * not override getItemViewType, so its items report 0.
     */
    private val itemTypeBase: Int = 100000
    private val extraCount = 1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (isFooterPosition(position)) {
                        // With a span count of 2, each footer takes both spans, and so a full row.
                        gridLayoutManager.spanCount
                    } else 1
                }
            }
        }
        mInnerAdapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (isFooterPosition(i)) {
            // footer 点击事件
            val footerHolder = holder as TtWallFooterHolder

            footerHolder.footerView?.setOnClickListener {
                Router2.build("/login/captcha/tourist")
                    .withParam("title_content", "登录后发现更多精彩")
                    .execute()
            }
            return
        }
        if (holder is TtWallTouristAdapter.TtWallItemHolder) {
            // The position is passed unchanged because inner items come before all footers.
            mInnerAdapter.onBindViewHolder(holder, i)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Type 0 from inner items finds no entry here, so the inner adapter inflates those cells.
        val headerView = headerViews[viewType]
        return if (headerView != null) {
            TtWallFooterHolder(headerView)
        } else {
            mInnerAdapter.onCreateViewHolder(parent, viewType)
        }

    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView)
    }

}
