/*
 * Reacts to keepsake messages by re-running the component's first-charge entry logic, but only
 * while the first-recharge view is visible. The message itself is ignored.
 */
package com.velneto.game.mining.component.subcomponent

import androidx.core.view.isVisible
import com.cydanix.core.common.data.keepsake.KeepsakeMsgBean
import com.velneto.game.mining.view.GardenGameEntryView
import kotlinx.coroutines.flow.FlowCollector

internal class KeepsakeCollector(
    private val component: GardenGameEntryComponent,
) : FlowCollector<KeepsakeMsgBean> {
    override suspend fun emit(value: KeepsakeMsgBean) {
        handleKeepsake(value)
    }

    private suspend fun handleKeepsake(bean: KeepsakeMsgBean) {
        // 更新首冲弹窗显示逻辑
        if ((component.getView() as GardenGameEntryView?)?.binding?.firstRecharge?.isVisible == true) {
            // A missing view or binding makes the chain yield null, which fails the == true check,
            // so nothing runs.
            component.tryShowFirstChargeEntry()
        }
    }
}
