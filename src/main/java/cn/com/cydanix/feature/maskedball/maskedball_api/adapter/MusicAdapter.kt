/*
 * Shows a list of songs, passes each tap to the listener and, when svgaEnabled is set, plays the
 * "singing.svga" effect on the tapped row. The selected row is kept in selectedPosition. A map
 * from position to the holder last bound there lets a tap stop the previous row's effect directly.
 * Binding then shows or clears the effect so that reused rows match selectedPosition.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.Song

import com.daltavia.core.uikit.view.UiKitSVGAImageView

class MusicAdapter(
    var context: Context?,
    var songs: ArrayList<Song>?,
    var listener: OnSongClickListener?,
    val svgaEnabled: Boolean
) : RecyclerView.Adapter<MusicAdapter.ViewHodler>() {

    /**
     * -1 means no row is selected, so no bound position matches it and every row hides its effect.
     */
    private var selectedPosition: Int = -1

    /**
     * Filled in onBindViewHolder, where a later bind at the same position replaces the entry;
     * lookups at -1 or at an unbound position return null and the safe calls skip them.
     */
    private val holders: HashMap<Int, ViewHodler> = HashMap()

    override fun getItemCount(): Int {
        return songs!!.size
    }

    class ViewHodler(item: View) : RecyclerView.ViewHolder(item)


    override fun onBindViewHolder(holder: ViewHodler, @SuppressLint("RecyclerView") i: Int) {
        val itemView = holder.itemView
        holders[i] = holder
        val textView = itemView.findViewById<TextView>(R.id.text_name)!!
        textView.text = songs!![i].name
        val layoutView = itemView.findViewById<RelativeLayout>(R.id.layout_music)
        layoutView.setOnClickListener {
            listener?.clickMusic(songs!![i], i)
            if (svgaEnabled) {
                // The previous row is stopped and hidden before selectedPosition moves, because
                // afterwards this lookup would find the new row instead.
                holders[selectedPosition]?.itemView?.findViewById<UiKitSVGAImageView>(R.id.svgaImageView)
                    ?.stopEffect()
                holders[selectedPosition]?.itemView?.findViewById<UiKitSVGAImageView>(R.id.svgaImageView)?.visibility =
                    View.GONE
                selectedPosition = i
                itemView.findViewById<UiKitSVGAImageView>(R.id.svgaImageView).visibility =
                    View.VISIBLE
                itemView.findViewById<UiKitSVGAImageView>(R.id.svgaImageView).setmLoops(0)
                itemView.findViewById<UiKitSVGAImageView>(R.id.svgaImageView)
                    .showEffect("singing.svga", null)
            }
        }
        if (selectedPosition == i && svgaEnabled) {
            itemView.findViewById<UiKitSVGAImageView>(R.id.svgaImageView).visibility = View.VISIBLE
            itemView.findViewById<UiKitSVGAImageView>(R.id.svgaImageView).setmLoops(0)
            itemView.findViewById<UiKitSVGAImageView>(R.id.svgaImageView)
                .showEffect("singing.svga", null)
        } else {
            itemView.findViewById<UiKitSVGAImageView>(R.id.svgaImageView).visibility = View.GONE
            itemView.findViewById<UiKitSVGAImageView>(R.id.svgaImageView).stopEffect()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHodler {
        return ViewHodler(View.inflate(context!!, R.layout.daltavia_item_dialog_music, null))
    }

    /**
     * Sets the selection without redrawing; rows pick it up the next time they are bound.
     */
    fun updateSelectedPosition(position: Int) {
        selectedPosition = position
    }

    /**
     * Stops the selected row's effect but leaves the view visible and keeps selectedPosition.
     */
    fun stopSelectedAnimation() {
        holders[selectedPosition]?.itemView?.findViewById<UiKitSVGAImageView>(R.id.svgaImageView)
            ?.stopEffect()
    }

    interface OnSongClickListener {
        fun clickMusic(song: Song, position: Int)
    }
}
