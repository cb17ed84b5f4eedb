/*
 * Shows MomentTextTemplate entries, which setData puts into a private list, one row per entry.
 * Each row shows the template's title and text. A click on the content view passes that template
 * to the MomentTemplateListener through onTextTemplate. The listener may be set before or after
 * the data, because it is only read when a click happens.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.publish.bean.MomentTextTemplate
import com.daltavia.business.moment.publish.databinding.ItemMomentTextTemplateBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import moment.MomentTemplateListener

/**
 * Adapter to render text
 */
class PublishTemplateTextAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val templates = ArrayList<MomentTextTemplate>()
    private var listener: MomentTemplateListener? = null

    /**
     * Replaces the whole list, and a null argument leaves it empty. The entries are copied into
     * the adapter's own list, so later changes to the caller's list are not shown until setData is
     * called again. notifyDataSetChanged then redraws every row.
     */
    fun setData(list: List<MomentTextTemplate>?) {
        templates.clear()
        if (list != null) {
            templates.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: MomentTemplateListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = templates.size
    /**
     * The cast relies on onCreateViewHolder creating only TextViewHolder. An out-of-range position
     * returns before anything is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as TextViewHolder
        val template = templates.getOrNull(position) ?: return
        holder.binding.apply {
            descView.text = template.template_title
            titleView.text = template.text_template
            // The click listener is replaced on every bind, so a recycled row always reports the
            // template it currently shows.
            contentView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    listener?.onTextTemplate(template)
                }
            })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = TextViewHolder(
        ItemMomentTextTemplateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    /**
     * Text view holder
     */
    class TextViewHolder(val binding: ItemMomentTextTemplateBinding) :
        RecyclerView.ViewHolder(binding.root)
}
