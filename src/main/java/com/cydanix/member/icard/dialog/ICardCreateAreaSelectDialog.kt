/*
 * Shows area strings in a single-choice list titled "选择" followed by type, with each row's icon
 * hidden. Tapping a row passes that string to the listener and then dismisses the dialog.
 */
package com.cydanix.member.icard.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.icard.adapter.ICardSingleChoiceAdapter
import com.cydanix.member.icard.dialog.base.ICardChoiceSingleDialog

class ICardCreateAreaSelectDialog(
    var listData: MutableList<String> = ArrayList(),
    var type: String? = "",
    var listener: AreaSelectListener? = null
) : ICardChoiceSingleDialog<String>("", "", listData, 0) {
    /**
     * Returns null when context is null, so no adapter is built then.
     */
    override fun getAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder>? {
        context?.run {
            return object : ICardSingleChoiceAdapter<String>(this,listData ){
                override fun onBindViewHolder(
                    holder: ViewHolder,
                    position: Int
                ) {
                    // getOrNull gives null for a position outside listData, so that row shows
                    // empty text and a tap passes null to the listener.
                    val area = listData.getOrNull(position)
                    holder.imageView.visibility = View.GONE
                    holder.textView.text = area
                    // The listener is called before dismiss, and a null listener still closes the
                    // dialog.
                    holder.itemView.setOnClickListener { listener?.onAreaSelected(area);dismiss() }
                }
            }
        }
        return null
    }

    override fun getSubTitleText(): CharSequence {
        return ""
    }

    override fun getTitleText(): CharSequence {
        return "选择$type"
    }

    interface AreaSelectListener {
        fun onAreaSelected(area: String?)
    }
}
