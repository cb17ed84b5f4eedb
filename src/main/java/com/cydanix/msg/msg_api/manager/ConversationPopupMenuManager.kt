/*
 * Shows a horizontal popup menu of text choices for one conversation, centered just above an
 * anchor view. showPopupMenu checks the context, reuses a single inflated popup layout, fills its
 * RecyclerView through ItemAdapter, and measures that layout to size and place a new PopupWindow.
 * Tapping a row passes the row's text and the conversation to the listener saved by the latest
 * call, then dismisses the popup.
 */
package com.cydanix.msg.msg_api.manager

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgViewItemMenuPopupBinding
import com.cydanix.msg.msg_api.databinding.MsgViewPopupBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import app.liveroom.ids.LayoutIds
import app.liveroom.ids.MsgApiModule2
import app.util.AppInfo

class ConversationPopupMenuManager {

    private val tag = ConversationPopupMenuManager::class.java.simpleName
    /**
     * A new window is created on each show, and row clicks dismiss whichever window is current.
     */
    private var popupWindow: PopupWindow? = null
    private var binding: MsgViewPopupBinding? = null
    /**
     * Each showPopupMenu call overwrites this, so clicks go to the most recent caller.
     */
    private var listener: ItemSelectListener? = null

    private fun setupAdapter(
        context: Context?,
        items: ArrayList<String>,
        binding: MsgViewPopupBinding?,
        conversation: ConversationBean?
    ) {
        var adapter = ItemAdapter(context, items, conversation)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter.notifyDataSetChanged()
    }

    interface ItemSelectListener {
        fun onItemSelected(item: String, conversation: ConversationBean?)
    }


    inner class ItemAdapter(
        private val context: Context?,
        private val items: ArrayList<String>,
        private val conversation: ConversationBean?
    ) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

        inner class ItemViewHolder(val binding: MsgViewItemMenuPopupBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            /**
             * Inflated without a parent, so the row is not attached to the RecyclerView here.
             */
            val binding = MsgViewItemMenuPopupBinding.bind(View.inflate(context, LayoutIds.itemMenuLayout, null))
            return ItemViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.binding.menuText.text = item
            // Reports the text shown in the row, which matches items[position] because it was set
            // just above.
            holder.binding.menuText.setOnClickListener { view ->
                listener?.onItemSelected(holder.binding.menuText.text.toString(), conversation)
                popupWindow?.dismiss()
            }
            // Only the last row hides its divider. With 3 items, positions 0 and 1 show it and 2
            // hides it. Rows are recycled, so VISIBLE must be set again in the else branch.
            if (position == items.size - 1) {
                holder.binding.divider.visibility = View.GONE
            } else {
                holder.binding.divider.visibility = View.VISIBLE
            }
        }
    }

    fun showPopupMenu(
        context: Context?,
        anchorView: View?,
        itemArray: ArrayList<String>,
        conversation: ConversationBean?,
        listener: ItemSelectListener?
    ) {
        if (!AppInfo.isContextValid(context)) {
            return
        }

        this.listener = listener

        // The layout is inflated once and kept for later calls.
        if (binding == null) {
            binding = MsgViewPopupBinding.bind(View.inflate(context, LayoutIds.popupMenuLayout, null))
        }

        // The older window is closed before the shared root view is passed to a new one.
        popupWindow?.dismiss()
        setupAdapter(context, itemArray, binding, conversation)
        binding?.root?.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        val popupWidth = binding?.root?.measuredWidth ?: 0
        val popupHeight = binding?.root?.measuredHeight ?: 0
        MsgApiModule2.logger.i(tag, "showPopupMenu popupHeight = $popupHeight")

        // Place the popup horizontally centered just above the anchor view
        var rectF = Rect()
        anchorView?.getGlobalVisibleRect(rectF)
        // An anchor whose top is 800 and a popup 120 tall give y = 680, so the popup's bottom
        // meets the anchor's top. With no anchor the rect stays zero and y is negative.
        val y = rectF.top - popupHeight

        popupWindow = PopupWindow(binding?.root, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // An anchor spanning x 100..500 has center 300, so a popup 200 wide starts at x = 200.
        popupWindow?.showAtLocation(anchorView?.rootView, Gravity.NO_GRAVITY, rectF.centerX() - popupWidth / 2, y)
    }
}
