/*
 * Shows a horizontal-or-vertical list of pictures in a RecyclerView, where each picture is either
 * a File or a URL string. setData replaces the one backing list and addData appends to it, and
 * each call is followed by a full refresh. When enableDelete is true, every row shows a delete
 * icon that removes its item from that same list. Tapping a row passes its item to
 * itemClickListener.
 */
package com.cydanix.dranolor.dranolor_api.assistant.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader
import java.io.File

class LeagueAssistantImageListAdapter<T>(
        private val enableDelete: Boolean = true,
) : RecyclerView.Adapter<LeagueAssistantImageListAdapter.LeagueAssistantImageListHolder>() {

    /**
     * dataSet and getData both return this list itself rather than a copy, so callers see later
     * adds, replacements and deletes.
     */
    private var items = mutableListOf<T>()

    /** The items shown, in order (the pictures picked so far on the edit screen). */
    val dataSet: List<T>?
        get() = items
    var itemClickListener: ((data: T) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueAssistantImageListHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.item_league_assistant_image, parent, false)
        return LeagueAssistantImageListHolder(view)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: LeagueAssistantImageListHolder, position: Int) {
        val item: T = items[position]
        // The loader is picked by runtime type: a File loads from disk and a String loads as a
        // URL. Any other type loads nothing into the image.
        when (item) {
            is File -> ImageLoader.loadFile(holder.image, item)
            is String -> ImageLoader.loadUrl(holder.image, item)
        }
        if (enableDelete) {
            holder.deleteIcon?.visibility = View.VISIBLE
            holder.deleteIcon?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // notifyDataSetChanged rebinds every row, so each row's delete listener is set
                    // up again with its current position.
                    items.removeAt(position)
                    notifyDataSetChanged()
                }
            })
        } else {
            holder.deleteIcon?.visibility = View.GONE
        }
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                itemClickListener?.invoke(item)
            }
        })

    }

    fun getData(): List<T> = items

    fun setData(list: List<T>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addData(list: List<T>?) {
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    class LeagueAssistantImageListHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(DranoLorApiConstants.iv_image)
        /**
         * findViewById returns null when the layout has no such view, so every use of this field
         * goes through a safe call.
         */
        val deleteIcon: ImageView? = view.findViewById(DranoLorApiConstants.iv_delete)
    }


}
