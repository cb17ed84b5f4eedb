/*
 * When a packet rain selection is made, shows a reward rank dialog for this listener's scene
 * through NavManager. Both dialogs get the same scene type and id and an empty binder before they
 * are shown, and the selected items are not read.
 */
package com.cydanix.dranolor.dranolor_api

import app.animation.PacketRainItem
import app.live.cpgift.NavManager
import com.cydanix.dranolor.dranolor_api.pk.dialog.PKFamilyGamePublicLivePacketRainRewardRankDialog
import com.cydanix.dranolor.dranolor_api.pk.dialog.PublicLivePacketRainRewardRankDialogNewYear
import com.cydanix.dranolor.dranolor_api.view.packetrain.PublicLivePacketRainFallingView

class PacketRainSelectListener(
    private val sceneType: String?,
    private val sceneId: Int?
    ) : PublicLivePacketRainFallingView.OnSelectListener {
    override fun onSelect(mSelectDatas: List<PacketRainItem>) {
        // Comparing with true sends a null scene type to the else branch, so "cha_rain_1" opens
        // the New Year dialog while null or any other prefix opens the PK family game dialog.
        if (sceneType?.startsWith("cha_rain_") == true) {
            PublicLivePacketRainRewardRankDialogNewYear().apply {
                // The labelled this is needed because the dialog's own sceneType and sceneId hide
                // the listener's fields inside apply.
                sceneType = this@PacketRainSelectListener.sceneType
                sceneId = this@PacketRainSelectListener.sceneId
            }.apply { bindData(NoOpNewYearRankDialogBinder) }
                .run {
                    NavManager.instance.showDialog(this)
                }
        } else {
            PKFamilyGamePublicLivePacketRainRewardRankDialog().apply {
                this.sceneType = this@PacketRainSelectListener.sceneType
                this.sceneId = this@PacketRainSelectListener.sceneId
            }.apply { bindData(NoOpRankDialogBinder) }.run {
                NavManager.instance.showDialog(this)
            }
        }
    }
}
