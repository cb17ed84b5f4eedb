package com.daltavia.business.moment.publish.ui.publish.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.daltavia.business.moment.publish.bean.StickerLabelBean

/**
 * The labels of one sticker category (MomentStickerLabelsFragment), one chip each. A tap turns a
 * label on or off and reports it to the selection listener; the page is told how many labels are
 * chosen over all pages and draws its chips again, since a label chosen on another page can be
 * on this one too.
 */
class MomentStickerLabelAdapter(
    private val context: Context,
    private val list: List<StickerLabelBean>?
) : RecyclerView.Adapter<MomentStickerLabelAdapter.LabelHolder>() {

    class LabelHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    private var onSelected: ((StickerLabelBean) -> Unit)? = null

    /** How many labels are chosen over all the categories. */
    var selectedCount = 0
        private set

    fun setOnSelectedListener(listener: (StickerLabelBean) -> Unit) {
        onSelected = listener
    }

    fun setSelectedCount(count: Int) {
        selectedCount = count
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder {
        val label = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setPadding(12.dpToPx(), 6.dpToPx(), 12.dpToPx(), 6.dpToPx())
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx()) }
        }
        return LabelHolder(label)
    }

    override fun onBindViewHolder(holder: LabelHolder, position: Int) {
        val bean = list?.getOrNull(position) ?: return
        holder.label.text = bean.label_text
        holder.label.setTextColor(if (bean.selected) Color.WHITE else Color.parseColor("#303030"))
        holder.label.background = GradientDrawable().apply {
            cornerRadius = 14.dpToPx().toFloat()
            setColor(if (bean.selected) Color.parseColor("#FF6B8E") else Color.parseColor("#F2F2F2"))
        }
        holder.label.setOnClickListener {
            bean.selected = !bean.selected
            notifyItemChanged(holder.bindingAdapterPosition)
            onSelected?.invoke(bean)
        }
    }
}
