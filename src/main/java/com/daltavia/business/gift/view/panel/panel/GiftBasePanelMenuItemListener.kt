package com.daltavia.business.gift.view.panel.panel

import com.cydanix.feature.config.bean.GiftNumSelectItem
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftSendNumPopupMenuListAdapter

class GiftBasePanelMenuItemListener(private val panel: GiftBasePanel) : GiftSendNumPopupMenuListAdapter.OnMenuItemClickListener {
    override fun onItemClick(position: Int, item: GiftNumSelectItem?) {
        // A null item clears the selection, and the count view is then left empty.
        panel.mSelectNum = item
        panel.getGiftNumView()?.text = panel.mSelectNum?.num?.toString() ?: ""
    }
}
