/*
 * Forwards show and hide requests to a MemberPanel, which must first be injected with
 * setMemberPanel. Until then, each request only logs an error and otherwise does nothing.
 */
package com.daltavia.business.gift.view.panel.memberpanel

import com.cydanix.core.common.data.member.Member
import feature.gift.GiftModule
import app.roommode.PageName
import app.gift.memberpanel.MemberPanel

class MemberPanelController {

    private val tag = "GiftMemberPanel"

    private var memberPanel: MemberPanel? = null
    fun setMemberPanel(panel: MemberPanel?) {
        this.memberPanel = panel
    }

    fun hideMemberPanel() {
        if (memberPanel == null) {
            GiftModule.giftModule.e(tag, "hideMemberPanel:: member == null need setMemberPanel()")
        }
        // The safe call keeps a missing panel from throwing after the error is logged.
        memberPanel?.hide()
    }


    /**
     * The PageName passed to setPanelListener is kept here, and may be null.
     */
    private var panelListener: PageName? = null
    fun setPanelListener(panelListener: PageName?) {
        this.panelListener = panelListener
    }

    /**
     * 展示个人信息面板
     */
    fun <T : Member> showMemberPanel(info: T?) {
        if (memberPanel == null) {
            GiftModule.giftModule.e(tag, "showMemberPanel:: member == null need setMemberPanel()")
        }
        // info may be null and is passed on unchanged to setData.
        memberPanel?.setData(info)
    }
}
