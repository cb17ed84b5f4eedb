/*
 * Shows the members of a steal list in a RecyclerView, one row each with a circular avatar,
 * nickname and signed steal count. setData replaces the whole backing list and redraws every row,
 * and onBindViewHolder reads each row from members by its position. Tapping an avatar opens the
 * member info route for that member.
 */
package com.velneto.game.mining.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.router.Router2
import com.quararo.game.game_common.bean.GardenGameStealListBean
import com.quararo.game.game_common.databinding.ItemGameStolenListBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect

class GameStolenListAdapter() : RecyclerView.Adapter<GameStolenListAdapter.GameStolenListViewHolder>() {

    val members = mutableListOf<GardenGameStealListBean.Member>()

    class GameStolenListViewHolder(var binding: ItemGameStolenListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameStolenListViewHolder {
        return GameStolenListViewHolder(
            ItemGameStolenListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: GameStolenListViewHolder, position: Int) {
        // Returns without binding when the position has no entry, so that row keeps whatever the
        // recycled view showed before.
        val member = members.getOrNull(position) ?: return
        holder.binding.run {
            ImageLoader.load(iconImage, member.avatar, isCircle = true)
            nameText.text = member.nickname
            // A plus sign is added only for zero or positive counts, and a negative number brings
            // its own minus: 5 shows "+5", 0 shows "+0", -3 shows "-3".
            val sign = if (member.stealNum >= 0) "+" else ""
            timeText.text = "$sign${member.stealNum}"
            // The route receives the member id and a fixed source tag identifying where the tap
            // came from.
            iconImage.setOnNoDoubleClickListenerWithEffect {
                Router2.build("/member/info")
                    .addParameter("id", member.id)
                    .addParameter("source", "stolen_dialog")
                    .execute()
            }
        }
    }


    fun setData(data: List<GardenGameStealListBean.Member>) {
        members.clear()
        members.addAll(data)
        // Every visible row rebinds, because the list has been replaced as a whole.
        notifyDataSetChanged()
    }

}
