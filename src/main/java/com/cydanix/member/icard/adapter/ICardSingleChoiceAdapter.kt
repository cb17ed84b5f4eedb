/*
 * Abstract RecyclerView adapter base for single-choice rows. It inflates the shared row layout and
 * holds the row's image and text views, while subclasses supply onBindViewHolder and decide how a
 * choice is shown.
 */
package com.cydanix.member.icard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cardres.CardLayoutIds
import cardres.CardViewIds

abstract class ICardSingleChoiceAdapter<T>(
    var context: Context,
    private var items: List<T>?
) : RecyclerView.Adapter<ICardSingleChoiceAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(CardLayoutIds.itemSingleChoice, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView = view.findViewById<ImageView>(CardViewIds.singleChoiceImage)
        val textView = view.findViewById<TextView>(CardViewIds.singleChoiceText)
    }

    override fun getItemCount(): Int {
        // A null items list gives zero rows, so the adapter can be built before its data is ready.
        return items?.size ?: 0
    }
}
