/*
 * Shows AI templates as cards with a thumbnail and title, highlights one selected template, and
 * passes thumbnail taps to an OnTemplateSelectListener. setTemplates and selectTemplate replace
 * the data or the selection and redraw every row, and isSelected decides the highlight for each
 * row. A tap does not change the selection itself; the listener's owner has to call
 * selectTemplate.
 */
package com.daltavia.photo.album.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import res.StringUtils2
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import app.log4.Logger2
import com.cydanix.core.common.data.moment.MomentAiTemplate
import com.daltavia.core.uikit.selector.databinding.ItemAiTemplateBinding

/**
 * AI 魔法
 */
class AiTemplateAiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var templates = ArrayList<MomentAiTemplate>()

    private var selectedTemplate: MomentAiTemplate? = null

    private var listener: OnTemplateSelectListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setTemplates(templates: List<MomentAiTemplate>?, selectedTemplate: MomentAiTemplate?) {
        this.templates.clear()
        // Without an explicit selection, the first of the new templates is selected
        this.selectedTemplate = selectedTemplate ?: templates?.firstOrNull()
        templates?.let { this.templates.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    fun setListener(listener: OnTemplateSelectListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectTemplate(selectedTemplate: MomentAiTemplate?) {
        // A null selection falls back to the first template; with an empty list the selection
        // stays null and no row is highlighted.
        val selectItem = selectedTemplate ?: templates.firstOrNull()
        this.selectedTemplate = selectItem
        Logger2.info("AiTemplateAiAdapter", "select::selectItem:${selectItem?.template_title}")
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TextViewHolder.
        val viewHolder = holder as TextViewHolder

        // A position outside the list leaves the holder unbound.
        val template = templates.getOrNull(position) ?: return


        val imgUrl = template.image_template
        ImageLoader.load(
            imageView = viewHolder.binding.thumbnail,
            url = imgUrl,
            cornerRadius = dp2pxInt(8)
        )

        val title = template.template_title
        viewHolder.binding.titleText.text = title


        // Highlights only the row holding the selected template, or else the first row sharing its
        // label_id.
        if (isSelected(position)) {
            viewHolder.binding.contentFrame.setBackgroundResource(StringUtils2.selectedTemplateBackground)
        } else {
            // Resource 0 clears the background, so a recycled holder does not keep an earlier
            // highlight.
            viewHolder.binding.contentFrame.setBackgroundResource(0)
        }


        viewHolder.binding.thumbnail.setOnClickListener {
            // With no listener set, a tap does nothing.
            listener?.onTemplateSelected(template)
        }
    }

    private fun isSelected(position: Int): Boolean {
        val selected = selectedTemplate ?: return false
        // When the selected template equals no item, rows are matched by label_id. For example,
        // with a selection of label_id 5 and rows labelled 3, 5, 5, only row 1 is highlighted.
        // With no match at all the index is -1, so no row is highlighted.
        val index = templates.indexOfFirst { it == selected }.takeIf { it >= 0 }
            ?: templates.indexOfFirst { it.label_id != null && it.label_id == selected.label_id }
        return index == position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAiTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextViewHolder(binding)
    }


    class TextViewHolder(val binding: ItemAiTemplateBinding) : RecyclerView.ViewHolder(binding.root)

}
