/*
 * Binds a list of AiStyleBean to RecyclerView rows, each showing a style name inside a
 * StateRelativeLayout colored by its selected flag. Every bind attaches an AiStyleClickListener
 * holding that row's bean and this adapter. On a tap, the listener rewrites the selected flags
 * through getStyleList, calls notifyDataSetChanged so all rows rebind with their new colors, then
 * passes the chosen bean to the callback stored by setStyleSelectedCallback. The list is held by
 * reference, so only the flags on its beans change, never which items it holds.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_common.bean.AiStyleBean
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout
import res.LayoutIds
import app.liveroom.ids.ResourceIds
import app.util.dpToPx

class ConversationAiStyleAdapter(private val context: Context, private val styleList: List<AiStyleBean>?) : RecyclerView.Adapter<ConversationAiStyleAdapter.AiStyleHolder>() {

    fun getStyleList(): List<AiStyleBean>? {
        return styleList
    }

    override fun getItemCount(): Int {
        // A null list shows zero rows.
        return styleList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiStyleHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_conversation_ai_style, parent, false)
        return AiStyleHolder(view)
    }

    override fun onBindViewHolder(holder: AiStyleHolder, position: Int) {
        // getOrNull yields null for a position past the end, which binds a null name and the
        // unselected look.
        val style = styleList?.getOrNull(position)
        holder.nameText.text = style?.styleName
        // A selected style uses #008AFF for fill and stroke in both the normal and pressed states,
        // with white text.
        if (style?.selected == true) {
            holder.layout.setNormalBackgroundColor(Color.parseColor("#008AFF"))
            holder.layout.setPressedBackgroundColor(Color.parseColor("#008AFF"))
            holder.layout.setNormalStrokeColor(Color.parseColor("#008AFF"))
            holder.layout.setPressedStrokeColor(Color.parseColor("#008AFF"))
            holder.nameText.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.layout.setNormalBackgroundColor(Color.parseColor("#FFFFFF"))
            holder.layout.setPressedBackgroundColor(Color.parseColor("#FFFFFF"))
            // Unselected rows get a 0.5dp stroke converted to pixels, in #BDBDBD, around a white
            // fill.
            holder.layout.setNormalStrokeWidth(0.5.dpToPx())
            holder.layout.setPressedStrokeWidth(0.5.dpToPx())
            holder.layout.setNormalStrokeColor(Color.parseColor("#BDBDBD"))
            holder.layout.setPressedStrokeColor(Color.parseColor("#BDBDBD"))
            holder.nameText.setTextColor(Color.parseColor("#666666"))
        }
        // A new listener is created on each bind, so it always holds the bean currently shown at
        // this position.
        holder.layout.setOnClickListener(AiStyleClickListener(style, this))
    }

    class AiStyleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: StateRelativeLayout = itemView.findViewById(ResourceIds.layout_ai_style)
        val nameText: TextView = itemView.findViewById(ResourceIds.tv_ai_style_name)
    }

    /**
     * Null until setStyleSelectedCallback is called; AiStyleClickListener reads it through
     * getStyleSelectedCallback after each new selection.
     */
    private var styleSelectedCallback: ((AiStyleBean) -> Unit)? = null

    fun getStyleSelectedCallback(): ((AiStyleBean) -> Unit)? {
        return styleSelectedCallback
    }

    fun setStyleSelectedCallback(callback: ((AiStyleBean) -> Unit)?) {
        styleSelectedCallback = callback
    }
}
