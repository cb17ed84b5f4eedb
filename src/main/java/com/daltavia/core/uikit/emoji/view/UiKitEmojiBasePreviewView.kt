/*
 * Shows custom emoji in a seven-column grid under a label, and shows a preview popup for the emoji
 * under the finger. init inflates the binding and creates the backing list that the adapter
 * shares. It also installs a touch listener whose callbacks map the touched adapter position back
 * into that same list. A tap passes the emoji to the click listener, and a long press opens a
 * popup above the item. Dragging while that popup is showing replaces it for each newly entered
 * item. setList refills the shared list in place, so the adapter and callbacks see new content
 * without being rebuilt.
 */
package com.daltavia.core.uikit.emoji.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.RefreshLoggerHolder
import com.daltavia.core.uikit.databinding.UikitEmojiListBinding
import com.daltavia.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.daltavia.core.uikit.emoji.adapter.EmojiListAdapter
import com.daltavia.core.uikit.emoji.adapter.OnEmojiItemClickListener
import com.daltavia.core.uikit.emoji.bean.EmojiCustom
import java.util.ArrayList

class UiKitEmojiBasePreviewView : RelativeLayout {
    private val TAG = UiKitEmojiBasePreviewView::class.java.simpleName
    private var adapter: EmojiListAdapter? = null
    private var mView: UikitEmojiListBinding? = null
    private var manager: EmojiGridLayoutManager? = null
    /**
     * Backing data shared by reference with the adapter and the touch callbacks; setList changes
     * its contents rather than replacing it, so all of them stay in step.
     */
    private var list: ArrayList<EmojiCustom>? = null
    /**
     * At most one popup exists at a time, because showPopup dismisses the previous one before
     * creating the next.
     */
    private var popupView: UiKitEmojiPopupView? = null
    /**
     * Last position seen by onItemMove, used to skip repeated move events over the same item;
     * starting at -1 lets the first move over any valid position through.
     */
    private var mLastPosition = -1

    constructor(context: Context?, emojiType: UiKitEmojiLayout.EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?)
            : this(context, null, emojiType, listener)

    constructor(context: Context?, attrs: AttributeSet?, emojiType: UiKitEmojiLayout.EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?)
            : this(context, attrs, 0, emojiType, listener)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, emojiType: UiKitEmojiLayout.EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?)
            : super(context, attrs, defStyleAttr) {
        init(emojiType, listener)
    }

    private fun init(emojiType: UiKitEmojiLayout.EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?) {
        mView = UikitEmojiListBinding.inflate(LayoutInflater.from(context), this, true)
        list = ArrayList()
        mView?.labelText?.visibility = View.VISIBLE
        // Only the LATELY type gets the "recent" label; every other type gets the "all" label.
        if (emojiType == UiKitEmojiLayout.EmojiType.LATELY) {
            mView?.labelText?.text = "最近表情"
        } else {
            mView?.labelText?.text = "所有表情"
        }
        // The adapter receives the same list instance that setList later refills, which is why
        // notifyDataSetChanged alone refreshes it.
        adapter = EmojiListAdapter(context, list!!, listener, true)
        manager = EmojiGridLayoutManager(context, 7)
        manager?.scrollEnabled = true
        mView?.recyclerView?.adapter = adapter
        mView?.recyclerView?.layoutManager = manager
        mView!!.recyclerView?.let {
            it.addOnItemTouchListener(object : OnEmojiItemClickListener(mView?.recyclerView) {
                override fun onItemLongPress(holder: RecyclerView.ViewHolder?) {
                    // A null holder falls back to position 0, so it previews the first emoji when
                    // the list is not empty.
                    val position = holder?.adapterPosition ?: 0
                    RefreshLoggerHolder.getRefreshLogger().i(TAG, "recyclerView onLongClick position = $position")

                    // The item's on-screen bounds; showPopup anchors the popup at their horizontal
                    // centre and top edge.
                    val rect = Rect()
                    holder?.itemView?.getGlobalVisibleRect(rect)
                    if (list == null || position < 0 || position >= list!!.size) {
                        return
                    }
                    val emojiCustom = list!![position]
                    showPopup(rect, emojiCustom)
                }

                override fun onItemClick(holder: RecyclerView.ViewHolder?) {
                    val position = holder?.adapterPosition ?: 0
                    RefreshLoggerHolder.getRefreshLogger().i(TAG, "recyclerView onLongClick position = $position")

                    if (listener == null || list == null || position < 0 || position >= list!!.size) {
                        return
                    }
                    val emojiCustom = list!![position]
                    listener.onCustomEmojiClick(emojiCustom)
                }

                override fun onItemMove(holder: RecyclerView.ViewHolder?) {
                    val position = holder?.adapterPosition ?: 0
                    RefreshLoggerHolder.getRefreshLogger().i(TAG, "recyclerView onMove position = $position")

                    // Moves inside one cell arrive repeatedly: going from position 3 to 3 returns
                    // here, while going from 3 to 4 continues.
                    if (position == mLastPosition) {
                        return
                    }

                    mLastPosition = position
                    // Dragging only updates a popup that a long press already opened; otherwise a
                    // move just records its position.
                    if (popupView == null || !popupView!!.isShowing) {
                        return
                    }

                    val rect = Rect()
                    holder?.itemView?.getGlobalVisibleRect(rect)
                    if (list == null || position < 0 || position >= list!!.size) {
                        return
                    }
                    val emojiCustom = list!![position]
                    showPopup(rect, emojiCustom)
                }
            })
        }
    }

    /**
     * Replaces any current popup with a new one for the given emoji, sized 36 by 36 and placed
     * relative to the root view. The last call asks the RecyclerView's parents not to intercept
     * the ongoing gesture, so later move events keep reaching the item touch listener and
     * onItemMove.
     */
    private fun showPopup(rect: Rect, custom: EmojiCustom) {
        if (popupView != null) {
            popupView?.dismiss()
            popupView = null
        }
        popupView = UiKitEmojiPopupView(context)
        popupView?.setRecycleManager(manager)
        popupView?.setEmojiCustom(custom)
        popupView?.setEmojiWH(36f, 36f)
        popupView?.showAtLocation(rootView, rect.centerX(), rect.top)
        mView?.recyclerView?.requestDisallowInterceptTouchEvent(true)
    }

    fun setList(list: ArrayList<EmojiCustom>) {
        this.list?.clear()
        this.list?.addAll(list)
        adapter?.notifyDataSetChanged()
        // Checked on the argument, whose items were just copied into the shared list; an empty
        // list hides the label.
        if (list.isNullOrEmpty()) {
            mView?.labelText?.visibility = View.GONE
        } else {
            mView?.labelText?.visibility = View.VISIBLE
        }
    }
}
