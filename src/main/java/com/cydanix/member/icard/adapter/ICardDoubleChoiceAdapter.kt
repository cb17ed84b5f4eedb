/*
 * Abstract RecyclerView adapter base for double-choice rows. It inflates the shared row layout and
 * holds its text view, while subclasses supply onBindViewHolder.
 */
package com.cydanix.member.icard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cardres.CardLayoutIds
import cardres.CardViewIds

abstract class ICardDoubleChoiceAdapter<T>(
    var context: Context,
    private var items: List<T>?
) : RecyclerView.Adapter<ICardDoubleChoiceAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(CardLayoutIds.itemDoubleChoice, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView = view.findViewById<android.widget.TextView>(CardViewIds.doubleChoiceText)
    }

    override fun getItemCount(): Int {
        // A null items list gives zero rows instead of failing.
        return items?.size ?: 0
    }
}
