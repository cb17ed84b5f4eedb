/*
 * Binds a plain header row by putting its String data into headerText, so a null value leaves the
 * header empty.
 */
package app.card.list

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import cardres.CardLayoutIds
import cardres.CardViewIds

class TextItem(data: String?) : AdapterItem<String?, RecyclerView.ViewHolder>(data) {

    override fun getItemLayoutRes(): Int {
        return CardLayoutIds.itemTextHeader // 简单文字 header
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(CardViewIds.headerText).text = data
    }
}
