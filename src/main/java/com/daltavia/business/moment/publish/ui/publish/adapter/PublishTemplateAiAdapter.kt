/*
 * Shows MomentAiTemplate entries as rows, one per entry in the private templates list.
 * onCreateViewHolder inflates the item binding and wraps it in TextViewHolder. onBindViewHolder
 * loads the template image into that row and sets its title. A click on the action view hands the
 * row's template to the MomentTemplateListener, if one is set.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import com.cydanix.core.common.data.moment.MomentAiTemplate
import com.daltavia.business.moment.publish.databinding.ItemMomentAiTemplateBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import moment.MomentTemplateListener

/**
 * Adapter to render ai template
 */
class PublishTemplateAiAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val templates = ArrayList<MomentAiTemplate>()
    /**
     * Nullable until setListener runs, so clicks made before then do nothing. The field is read
     * when the click happens, so a listener set after binding still gets later clicks.
     */
    private var listener: MomentTemplateListener? = null

    override fun getItemCount(): Int = templates.size

    fun setListener(listener: MomentTemplateListener) {
        this.listener = listener
    }

    /**
     * The cast only works because onCreateViewHolder creates nothing but TextViewHolder. If
     * position is outside the list, getOrNull returns null and the row is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as TextViewHolder
        val template = templates.getOrNull(position) ?: return
        ImageLoader.loadImage(
            holder.binding.templateView,
            template.image_template,
        )
        holder.binding.titleView.text = template.template_title
        // Each bind replaces the click listener, so a recycled row reports the template it shows
        // now, not the one it showed before.
        holder.binding.actionView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                listener?.onAiTemplate(template)
            }
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = TextViewHolder(
        ItemMomentAiTemplateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    /**
     * Text view holder
     */
    class TextViewHolder(val binding: ItemMomentAiTemplateBinding) :
        RecyclerView.ViewHolder(binding.root)
}
