/*
 * Switches the entry view's scale animation by mic state: on mic stops it, off mic starts it. When
 * getView returns null, nothing happens.
 */
package com.velneto.game.mining.component.subcomponent

import com.velneto.game.mining.view.GardenGameEntryView

internal class UpdateOnMicViewAction(
    private val inMic: Boolean,
    private val component: GardenGameEntryComponent,
) {
    suspend operator fun invoke() {
        if (inMic) {
            (component.getView() as GardenGameEntryView?)?.stopScaleAnim()
        } else {
            (component.getView() as GardenGameEntryView?)?.startScaleAnim(component)
        }
    }
}
