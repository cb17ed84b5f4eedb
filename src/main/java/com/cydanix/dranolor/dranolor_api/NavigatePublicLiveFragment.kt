/*
 * Supplies the navigation options for opening a public live room. It creates a new
 * PublicLiveFragment whose argument Bundle carries the joined room and the entry params, sets it
 * on the builder, and then calls setEnabled(false) on that builder.
 */
package com.cydanix.dranolor.dranolor_api

import android.os.Bundle
import app.live.cpgift.NavOptionsBuilder
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom

/**
 * 公开房
 */
internal class NavigatePublicLiveFragment(private val room: DranoLorRoom, private val bean: LiveParamsBean?, private val fromPage: String?) :
    Function1<NavOptionsBuilder, Unit> {
    override fun invoke(optionsBuilder: NavOptionsBuilder) {
        // A fresh fragment is created on each invocation, and its Bundle is filled before the
        // fragment reaches the builder.
        optionsBuilder.setFragment(PublicLiveFragment().apply {
            arguments = Bundle().also { arguments ->
                arguments.putString("room_id", room.id)
                arguments.putString("token", bean?.token)
                // Int, long and boolean keys get 0 or false when the bean or the field is null.
                // String and serializable keys are stored as null, so whoever reads the arguments
                // must handle absent values for those.
                arguments.putInt("n_type", bean?.n_type ?: 0)
                arguments.putBoolean("notify_friend", bean?.notify_friend ?: false)
                // The room is passed twice: its id as a string under room_id and the whole object
                // as a Serializable here.
                arguments.putSerializable("room_info", room)
                arguments.putString("from_page", fromPage)
                arguments.putSerializable("gold_pig", bean?.gold_pig)
                arguments.putString("come_from", bean?.come_from)
                arguments.putString("refer_room_id", bean?.refer_room_id)
                arguments.putString("target_id", bean?.target_id)
                arguments.putString("enter_type", bean?.enter_type)
                // The literal 0 is inferred as a Long here, so a null bean gives
                // auto_start_game_id 0L.
                arguments.putLong("auto_start_game_id", bean?.autoStartGameId ?: 0)
                arguments.putInt("game_ty", bean?.game_try ?: 0)
                arguments.putLong("click_top_recommend_timestamp", bean?.clickTopRecommendTimeStamp ?: 0)
                arguments.putInt("back_room_id", bean?.back_room_id ?: 0)
                arguments.putInt("fleet_pk_id", bean?.fleet_pk_id ?: 0)
                arguments.putString("open_gift_panel", bean?.open_gift_panel)
                // A null bean leaves the flag false, like the nullable reads above.
                arguments.putBoolean("isAutoOnMic", bean?.isAutoOnMic ?: false)
                arguments.putString("recom_id", bean?.recom_id)
            }
        })
        optionsBuilder.apply {
            // Applied after the fragment is set, as the last option on this builder.
            setEnabled(false)
        }
    }
}
