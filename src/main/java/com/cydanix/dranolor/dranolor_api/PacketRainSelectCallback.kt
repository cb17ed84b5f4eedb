/*
 * Reacts to a packet rain selection by opening the reward rank dialog, bound to a no-op action;
 * the selected items are never read.
 */
package com.cydanix.dranolor.dranolor_api

import app.animation.PacketRainItem
import com.cydanix.dranolor.dranolor_api.pk.dialog.PKFamilyGamePublicLivePacketRainRewardRankDialog
import com.cydanix.dranolor.dranolor_api.view.packetrain.PublicLivePacketRainFallingView
import app.live.cpgift.NavManager

/**
 * Action given to that dialog so its callback does nothing.
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}

internal class PacketRainSelectCallback() : PublicLivePacketRainFallingView.OnSelectListener {
    override fun onSelect(mSelectDatas: List<PacketRainItem>) { NavManager.showDialog(PKFamilyGamePublicLivePacketRainRewardRankDialog().apply { bindData(EmptyAction) }) }
}
