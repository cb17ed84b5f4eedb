/*
 * Wires a member provider and listener into the panel, and toggles the new member panel.
 */
package app.gift.memberpanel

interface GiftPanelConfigurator {
    fun setGiftMemberListProvider(provider: GiftMemberProvider?)
    fun setMemberListener(listener: MemberPanel.MemberPanelListener)
    fun setUseNewMemberPanel(use: Boolean)
}
