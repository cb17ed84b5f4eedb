/*
 * Shows MomentTreeTemplate entries, which setData supplies, as rows. Each row shows a main image
 * with rounded corners, an avatar image and a title. Clicks on the avatar and on the description
 * view both go through dispatchTemplateClick. That method passes the row's template to the
 * MomentTemplateListener, if one has been set.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import com.daltavia.business.moment.publish.bean.MomentTreeTemplate
import com.daltavia.business.moment.publish.databinding.ItemMomentTreeTemplateBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import moment.MomentTemplateListener

/**
 * Adapter to render tree
 */
class PublishTemplateTreeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val templates: ArrayList<MomentTreeTemplate> = ArrayList()
    private var listener: MomentTemplateListener? = null

    /**
     * Clears the list first, so a null argument leaves the adapter empty. The new entries are
     * copied into the adapter's own list, and every row is redrawn.
     */
    fun setData(list: List<MomentTreeTemplate>?) {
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
     * The cast relies on onCreateViewHolder creating only TextViewHolder, and an out-of-range
     * position returns without binding. The corner radius is 8 converted to pixels by dpToPx, so
     * on a screen with density 2 the value passed is 16.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TextViewHolder
        val template = templates.getOrNull(position) ?: return
        ImageLoader.loadImage(
            viewHolder.binding.letterView,
            template.image_template,
            cornerRadius = 8.dp2pxInt()
        )
        ImageLoader.loadImage(
            viewHolder.binding.leaderAvatarView,
            template.icon_image_template,
        )
        viewHolder.binding.leaderTitleView.text = template.template_title
        // Both click targets are reassigned on every bind, so a recycled row reports the template
        // it shows now.
        viewHolder.binding.leaderAvatarView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dispatchTemplateClick(template)
            }
        })
        viewHolder.binding.leaderDescView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dispatchTemplateClick(template)
            }
        })
    }

    /**
     * Both clickable views share this one method, which reads the listener at click time and does
     * nothing while it is null.
     */
    private fun dispatchTemplateClick(template: MomentTreeTemplate) {
        listener?.onTreeTemplate(template)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = TextViewHolder(
        ItemMomentTreeTemplateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    /**
     * Text view holder
     */
    class TextViewHolder(val binding: ItemMomentTreeTemplateBinding) :
        RecyclerView.ViewHolder(binding.root)
}
