package com.daltavia.business.moment.publish.ui.publish.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.moment.MomentAiTemplate
import com.daltavia.business.moment.publish.databinding.ItemPublishAiTemplateBinding
import common.R as CommonR
import app.util.dpToPx as dp2pxInt
import image.loadImage

/**
 * Single-select template list; at most one template is selected, and it is matched by label_id
 * when drawing.
 */
class PublishAiTemplateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var templates = arrayListOf<MomentAiTemplate>()
    var selectedTemplate: MomentAiTemplate? = null

    override fun getItemCount(): Int {
        return templates.size
    }

    class TextViewHolder(val binding: ItemPublishAiTemplateBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setData(data: List<MomentAiTemplate>?, selected: MomentAiTemplate?) {
        templates.clear()
        /**
         * The selection is kept even when it is absent from the new data, so only a row sharing
         * its label_id is highlighted, or none, but selectedTemplate stays non-null.
         */
        selectedTemplate = selected
        data?.let {
            templates.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TextViewHolder
        val template = templates.getOrNull(position) ?: return
        holder.binding.image.loadImage(template.image_template,radius = dp2pxInt(8))
        holder.binding.text.text=template.template_title

        // Highlights only the row holding the selected template, or else the first row sharing its
        // label_id.
        if (isSelected(position)) {
            holder.binding.container.setBackgroundResource(CommonR.drawable.selected_background)
        } else {
            holder.binding.container.setBackgroundResource(0)
        }

        holder.binding.image.setOnClickListener {
            // Tapping the selected template again clears the selection
            selectedTemplate = if (selectedTemplate==template){
                null
            }else{
                template
            }

            // Redraws every row because the previously highlighted one has to be cleared too; the
            // selection change is not reported to any listener.
            notifyDataSetChanged()
        }


    }

    private fun isSelected(position: Int): Boolean {
        val selected = selectedTemplate ?: return false
        val index = templates.indexOfFirst { it == selected }.takeIf { it >= 0 }
            ?: templates.indexOfFirst { it.label_id != null && it.label_id == selected.label_id }
        return index == position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemPublishAiTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextViewHolder(binding)
    }
}
